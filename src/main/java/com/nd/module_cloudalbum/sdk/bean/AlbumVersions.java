/*
 * Describes one album: whether it exists, and the inclusive range of versions from min to max. It
 * is parsed from JSON and can be passed as a Parcelable. contains tests a version against the
 * range, and hasReachMaxVersion checks whether a version equals the upper end.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 爱相册相册列表版本列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlbumVersions implements Parcelable {

    /**
     * 是否存在
     */
    @JsonProperty(value = "exist")
    private boolean exist = true;

    /**
     * 相册id
     */
    @JsonProperty(value = "album_id")
    private long albumId;

    /**
     * 最小值
     */
    @JsonProperty(value = "min")
    private long min;

    /**
     * 最大值
     */
    @JsonProperty(value = "max")
    private long max;

    /**
     * A new object starts with exist set to true. That includes one built by Jackson when the
     * exist key is missing.
     */
    public AlbumVersions() {
    }

    /**
     * Reads albumId, the exist byte, min and max in the order writeToParcel writes them.
     */
    protected AlbumVersions(Parcel in) {
        albumId = in.readLong();
        exist = in.readByte() != 0;
        min = in.readLong();
        max = in.readLong();
    }

    /**
     * Both bounds are inclusive. With min 5 and max 9, versions 5 and 9 return true, and 4 and 10
     * return false. If min is greater than max, no version matches.
     */
    public boolean contains(long version) {
        return version >= min && version <= max;
    }

    public long getAlbumId() {
        return albumId;
    }

    public long getMax() {
        return max;
    }

    public long getMin() {
        return min;
    }

    /**
     * True only when ver equals max exactly. A version above max returns false here, and contains
     * also returns false for it.
     */
    public boolean hasReachMaxVersion(long ver) {
        return max == ver;
    }

    public boolean isExist() {
        return exist;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public static final Creator<AlbumVersions> CREATOR = new Creator<AlbumVersions>() {
        @Override
        public AlbumVersions createFromParcel(Parcel in) {
            return new AlbumVersions(in);
        }

        @Override
        public AlbumVersions[] newArray(int size) {
            return new AlbumVersions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeByte((byte) (exist ? 1 : 0));
        dest.writeLong(min);
        dest.writeLong(max);
    }

}
