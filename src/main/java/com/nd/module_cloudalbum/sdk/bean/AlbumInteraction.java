/*
 * Carries the interaction counters of one album (photos, likes, comments, downloads and views) as
 * parsed from JSON. It can move between components either as a Parcelable or through Java
 * serialization. The counters are longs that stay 0 when their key is missing. The Parcel
 * constructor reads them in the same order writeToParcel writes them.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 爱相册相册互动数据，包含相册id、图片数、点赞数等
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlbumInteraction implements Serializable, Parcelable
{

    /**
     * 相册id
     */
    @JsonProperty(value = "album_id")
    private String albumId;

    /**
     * 相册图片数
     */
    @JsonProperty(value = "photo")
    private long photo;

    /**
     * 点赞总数
     */
    @JsonProperty(value = "like")
    private long like;

    /**
     * 评论数量
     */
    @JsonProperty(value = "comment")
    private long comment;

    /**
     * 下载数量
     */
    @JsonProperty(value = "download")
    private long download;

    /**
     * 浏览数量
     */
    @JsonProperty(value = "view")
    private long view;

    /**
     * No-argument constructor that Jackson uses before it sets fields from the JSON keys; counters
     * it finds no key for remain 0.
     */
    public AlbumInteraction() {
    }

    /**
     * The order must match writeToParcel: the album id string first, then photo, like, comment,
     * download and view as longs. Swapping any two reads would silently swap those counters.
     */
    protected AlbumInteraction(Parcel in) {
        albumId = in.readString();
        photo = in.readLong();
        like = in.readLong();
        comment = in.readLong();
        download = in.readLong();
        view = in.readLong();
    }

    /**
     * Android reads this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AlbumInteraction> CREATOR = new Creator<AlbumInteraction>() {
        @Override
        public AlbumInteraction createFromParcel(Parcel in) {
            return new AlbumInteraction(in);
        }

        @Override
        public AlbumInteraction[] newArray(int size) {
            return new AlbumInteraction[size];
        }
    };

    public String getAlbumId() {
        return albumId;
    }

    public long getComment() {
        return comment;
    }

    public long getDownload() {
        return download;
    }

    public long getLike() {
        return like;
    }

    public long getPhoto() {
        return photo;
    }

    public long getView() {
        return view;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setComment(long comment) {
        this.comment = comment;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public void setPhoto(long photo) {
        this.photo = photo;
    }

    public void setView(long view) {
        this.view = view;
    }
    /**
     * Writes the id before the five counters, the layout the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeLong(photo);
        dest.writeLong(like);
        dest.writeLong(comment);
        dest.writeLong(download);
        dest.writeLong(view);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
