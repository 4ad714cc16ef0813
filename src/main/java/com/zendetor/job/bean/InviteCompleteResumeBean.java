/*
 * Key, name, enable and select values that can cross an Android Parcel; only select can change
 * after creation, through setSelect.
 */
package com.zendetor.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCompleteResumeBean implements Parcelable {
    private String key;
    private String name;
    private boolean enable;
    private boolean select;

    /**
     * Leaves both strings null and both flags false; no constructor takes values directly.
     */
    public InviteCompleteResumeBean() {
    }

    /**
     * Reads key, name, enable, select in writeToParcel's order; a Parcel is read sequentially, so
     * swapping the two byte reads would swap the flags.
     */
    protected InviteCompleteResumeBean(Parcel in) {
        key = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        enable = in.readByte() != 0;
        select = in.readByte() != 0;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static final Creator<InviteCompleteResumeBean> CREATOR = new Creator<InviteCompleteResumeBean>() {
        @Override
        public InviteCompleteResumeBean createFromParcel(Parcel in) {
            return new InviteCompleteResumeBean(in);
        }

        @Override
        public InviteCompleteResumeBean[] newArray(int size) {
            return new InviteCompleteResumeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
