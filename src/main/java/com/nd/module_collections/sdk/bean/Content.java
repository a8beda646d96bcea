/*
 * Carries the payload of one favorite in a single flat class with fields for every content kind:
 * text, link, image, audio, video, file, location, rich text and a nested Capture. Each kind fills
 * only its own subset of these fields. Jackson maps the class to and from JSON, ignoring unknown
 * keys and leaving out nulls. address, x and y are excluded from JSON, so only a Parcel carries
 * them. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.nd.module_collections.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Content implements Parcelable {
    /**
     * Android looks up this field by name to rebuild a Content from a Parcel, and it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
    /**
     * A raw Map with no type parameters that goes through Parcel.writeMap, so each value must be
     * of a type that Parcel can write.
     */
    @JsonProperty("extra_data")
    public Map extra_data = null;
    /**
     * 文本内容
     */
    @JsonProperty("text")
    public String text;
    /**
     * 原链接
     */
    @JsonProperty("link")
    public String link;
    /**
     * 原网页链接
     */
    @JsonProperty("link_web")
    public String linkWeb;
    /**
     * 网页链接
     */
    @JsonProperty("link_for_web")
    public String linkForWeb;
    /**
     * 图像内容
     */
    @JsonProperty("image")
    public String image;
    /**
     * MIME 类型
     */
    @JsonProperty("mime")
    public String mime;
    /**
     * 宽度
     */
    @JsonProperty("width")
    public int width;
    /**
     * 高度
     */
    @JsonProperty("height")
    public int height;
    /**
     * 替代文本
     */
    @JsonProperty("alt")
    public String alt;
    /**
     * 文件的md5值
     */
    @JsonProperty("md5")
    public String md5;
    /**
     * 标题
     */
    @JsonProperty("title")
    public String title;
    /**
     * 音频内容
     */
    @JsonProperty("audio")
    public String audio;
    /**
     * 持续时间
     */
    @JsonProperty("dura")
    public int dura;
    /**
     * 文件大小
     */
    @JsonProperty("size")
    public long size;
    /**
     * 视频内容
     */
    @JsonProperty("video")
    public String video;
    /**
     * 文件
     */
    @JsonProperty("file")
    public String file;
    /**
     * 地址
     */
    @JsonIgnore
    public String address;
    /**
     * x 坐标
     */
    @JsonIgnore
    public double x;
    /**
     * y 坐标
     */
    @JsonIgnore
    public double y;
    /**
     * 默认图;
     * 只针对视频格式
     */
    @JsonDeserialize(contentAs = Capture.class)
    public Capture capture;
    /**
     * 富文本数据
     */
    @JsonProperty("rich_text")
    public String rich_text;


    /**
     * Jackson uses this no-arg constructor, and the favorite subclasses use it too before they
     * fill the fields themselves.
     */
    public Content() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order here is the Parcel layout: all strings and numbers first, then the nested Capture,
     * then rich_text, then extra_data last, and the Parcel constructor must follow it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(link);
        dest.writeString(linkWeb);
        dest.writeString(linkForWeb);
        dest.writeString(image);
        dest.writeString(mime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(alt);
        dest.writeString(md5);
        dest.writeString(title);
        dest.writeString(audio);
        dest.writeInt(dura);
        dest.writeLong(size);
        dest.writeString(video);
        dest.writeString(file);
        dest.writeString(address);
        dest.writeDouble(x);
        dest.writeDouble(y);
        // writeParcelable writes the class name before the object, or a null marker if capture is
        // null, so readParcelable can rebuild the object or return null.
        dest.writeParcelable(capture, flags);
        dest.writeString(rich_text);
        dest.writeMap(extra_data);
    }

    /**
     * Reads in writeToParcel's order. Capture's class loader is passed so that its CREATOR can be
     * found.
     */
    protected Content(Parcel in) {
        text = in.readString();
        link = in.readString();
        linkWeb = in.readString();
        linkForWeb = in.readString();
        image = in.readString();
        mime = in.readString();
        width = in.readInt();
        height = in.readInt();
        alt = in.readString();
        md5 = in.readString();
        title = in.readString();
        audio = in.readString();
        dura = in.readInt();
        size = in.readLong();
        video = in.readString();
        file = in.readString();
        // address, x and y have @JsonIgnore, so after JSON decoding they are null, 0.0 and 0.0;
        // only a Parcel transfer keeps their values.
        address = in.readString();
        x = in.readDouble();
        y = in.readDouble();
        capture = in.readParcelable(Capture.class.getClassLoader());
        rich_text = in.readString();
        // stays null when a null map was written
        extra_data = in.readHashMap(ClassLoader.getSystemClassLoader());
    }
}
