/*
 * Describes one picture: its source address, MIME type, pixel size, byte size, name and md5, as
 * exchanged in JSON. It also holds two local paths that exist only on the client. Album and
 * Catalog use it as a nested Parcelable, and it can also be Java-serialized. compare decides
 * whether two Image objects describe the same picture by its JSON fields, ignoring the two local
 * paths.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 爱相册图片对象，包含图片地址、图片宽高、图片mime等
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Image implements Parcelable,  Serializable
{
    /**
     * Constants for detecting GIF pictures by extension and by MIME type; nothing in this class
     * compares against them.
     */
    public static final String GIF = "gif";
    public static final String MIME_GIF = "image/gif";

    /**
     * 图片地址
     */
    @JsonProperty(value = "src")
    private String src;

    /**
     * 图片mime
     */
    @JsonProperty(value = "mime")
    private String mime;

    /**
     * 图片宽
     */
    @JsonProperty(value = "width")
    private int width;

    /**
     * 图片高
     */
    @JsonProperty(value = "height")
    private int height;

    /**
     * 图片大小
     */
    @JsonProperty(value = "size")
    private int size;

    /**
     * 图片名称
     */
    @JsonProperty(value = "alt")
    private String alt;

    /**
     * 图片md5标识符(32个字符)
     */
    @JsonProperty(value = "md5")
    private String md5;

    // 用于相册同步增加的本地字段
    private String syncLocalPath;// 图片在本地的路径

    // 用于相册同步增加的本地字段
    private String syncThumbLocalPath;// 缩略图在本地的路径

    /**
     * No-argument constructor that Jackson uses to create the object before it fills fields.
     */
    public Image()
    {

    }

    /**
     * Public, unlike the Parcel constructors of the other beans, so other code can build an Image
     * straight from a Parcel. Its read order must match writeToParcel, ending with the two local
     * paths.
     */
    public Image(Parcel in) {
        src = in.readString();
        mime = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readInt();
        alt = in.readString();
        md5 = in.readString();
        syncLocalPath = in.readString();
        syncThumbLocalPath = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getAlt()
    {
        return alt;
    }

    public int getHeight()
    {
        return height;
    }

    public String getMd5()
    {
        return md5;
    }

    public String getMime() {
        return mime;
    }

    public int getSize()
    {
        return size;
    }

    public String getSrc()
    {
        return src;
    }

    public String getSyncLocalPath() {
        return syncLocalPath;
    }

    public String getSyncThumbLocalPath() {
        return syncThumbLocalPath;
    }

    public int getWidth()
    {
        return width;
    }

    public void setAlt(String alt)
    {
        this.alt = alt;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    public void setSyncLocalPath(String syncLocalPath) {
        this.syncLocalPath = syncLocalPath;
    }

    public void setSyncThumbLocalPath(String syncThumbLocalPath) {
        this.syncThumbLocalPath = syncThumbLocalPath;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * Compares src, mime, width, height, size, alt and md5 in that order, returning false at the
     * first mismatch. The local paths are not compared, so a picture with a local copy still
     * matches one without. Example: two images with equal src and mime but widths 100 and 120
     * return false at the width step, and alt and md5 are never checked.
     */
    public boolean compare(Image other) {

        // other为null时返回false；各字段两边都为null视为相等，只有一边为null视为不等
        if (other == null) {
            return false;
        }
        // Starts true and can only be cleared. Because of the early returns, each later step runs
        // only while rst is still true.
        boolean rst = true;

        if (this.src != null && other.src != null) {
            rst = rst & this.src.equals(other.src);
        } else if(this.src == null && other.src == null) {
            rst = rst & true;
        } else {
            return false;
        }

        if (!rst)
            return rst;

        if (this.mime != null && other.mime != null) {
            rst = rst & this.mime.equals(other.mime);
        } else if(this.mime == null && other.mime == null) {
            rst = rst & true;
        } else {
            return false;
        }

        if (!rst)
            return rst;

        // Numeric fields compare by value. Keys missing on both sides leave 0 on both and so count
        // as a match.
        rst = rst & this.width == other.width;
        if (!rst)
            return rst;
        rst = rst & this.height == other.height;
        if (!rst)
            return rst;
        rst = rst & this.size == other.size;
        if (!rst)
            return rst;

        if (this.alt != null && other.alt != null) {
            rst = rst & this.alt.equals(other.alt);
        } else if(this.alt == null && other.alt == null) {
            rst = rst & true;
        } else {
            return false;
        }

        if (!rst)
            return rst;


        if (this.md5 != null && other.md5 != null) {
            rst = rst & this.md5.equals(other.md5);
        } else if(this.md5 == null && other.md5 == null) {
            rst = rst & true;
        } else {
            return false;
        }

        // Reaching here means every compared field matched, so rst is true.
        return rst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the JSON form, the parcel also carries the two local paths, so they survive when an
     * Image is passed between components.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        dest.writeString(mime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(size);
        dest.writeString(alt);
        dest.writeString(md5);
        dest.writeString(syncLocalPath);
        dest.writeString(syncThumbLocalPath);
    }
}
