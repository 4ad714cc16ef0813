/*
 * Code/value string pair with a select flag that can cross an Android Parcel and show in a wheel
 * picker, where provideText supplies value as the visible text.
 */
package com.zendetor.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

public class CodeValueBean implements Parcelable, TextProvider {
    private String code;
    private String value;
    /**
     * Neither public constructor sets it; it starts false and changes only through setSelect.
     */
    private boolean select;

    public CodeValueBean() {
    }

    public CodeValueBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Must read in writeToParcel's order (code, value, select byte) because a Parcel is read
     * sequentially; a mismatch shifts every later field.
     */
    protected CodeValueBean(Parcel in) {
        code = in.readString();
        value = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        select = in.readByte() != 0;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String provideText() {
        return value;
    }

    public static final Creator<CodeValueBean> CREATOR = new Creator<CodeValueBean>() {
        @Override
        public CodeValueBean createFromParcel(Parcel in) {
            return new CodeValueBean(in);
        }

        @Override
        public CodeValueBean[] newArray(int size) {
            return new CodeValueBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(value);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
