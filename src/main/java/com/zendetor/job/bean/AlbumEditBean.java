/*
 * One album picture that can pass between screens as a Parcelable, holding an id, a url and
 * whether it is the default picture. Only the default flag can change after construction.
 */
package com.zendetor.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumEditBean implements Parcelable {
    private String id;
    private String url;
    private boolean defaultPic;

    public AlbumEditBean() {
    }

    public AlbumEditBean(String id, String url) {
        this.id = id;
        this.url = url;
    }

    protected AlbumEditBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        // The reads must stay in the order writeToParcel writes: id, url, then the flag as one
        // byte, nonzero meaning true.
        defaultPic = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(boolean defaultPic) {
        this.defaultPic = defaultPic;
    }

    /**
     * Rebuilds beans from a parcel through the protected constructor, as Parcelable requires.
     */
    public static final Creator<AlbumEditBean> CREATOR = new Creator<AlbumEditBean>() {
        @Override
        public AlbumEditBean createFromParcel(Parcel in) {
            return new AlbumEditBean(in);
        }

        @Override
        public AlbumEditBean[] newArray(int size) {
            return new AlbumEditBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeByte((byte) (defaultPic ? 1 : 0));
    }
}
