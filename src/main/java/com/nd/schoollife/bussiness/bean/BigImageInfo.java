/*
 * A Parcelable holder of an image's url and extension, so it can travel in an Intent or Bundle.
 * writeToParcel and the private Parcel constructor handle the same two strings.
 */
package com.nd.schoollife.bussiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An image the image browser shows: its address and, for a gif, its extension. */
public class BigImageInfo implements Parcelable {
    private String url;
    private String ext;

    public BigImageInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, url then ext. Changing one order without the other
     * would swap the two fields.
     */
    private BigImageInfo(Parcel in) {
        url = in.readString();
        ext = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<BigImageInfo> CREATOR = new Creator<BigImageInfo>() {
        @Override
        public BigImageInfo createFromParcel(Parcel in) {
            return new BigImageInfo(in);
        }

        @Override
        public BigImageInfo[] newArray(int size) {
            return new BigImageInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(ext);
    }
}
