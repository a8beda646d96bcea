/*
 * Holds a photo comment that Jackson reads from and writes to JSON, and that passes between
 * Android components as a Parcelable. Unknown JSON fields are ignored, and null fields are left
 * out when writing. The five string fields travel through a Parcel in one fixed order that both
 * the Parcel constructor and writeToParcel follow.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 照片评论
 * "comment_id", "photo_id", "author", "description", "create_time"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Comment implements Parcelable {
    @JsonProperty("comment_id")
    private String commentId;
    @JsonProperty("photo_id")
    private String photoId;
    @JsonProperty("author")
    private String author;
    @JsonProperty("description")
    private String description;
    @JsonProperty("create_time")
    private String createTime;

    /**
     * Jackson builds instances through this no-argument constructor.
     */
    public Comment() {
    }

    /**
     * Reads in the same order that writeToParcel writes. A new field has to go at the same place
     * in both methods, or the values shift into the wrong fields.
     */
    protected Comment(Parcel in) {
        commentId = in.readString();
        photoId = in.readString();
        author = in.readString();
        description = in.readString();
        createTime = in.readString();
    }

    /**
     * commentId has no setter, so it is set only from JSON or from a Parcel.
     */
    public String getCommentId() {
        return commentId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // 0 means that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writeString accepts null, so a comment with missing fields still round-trips with
        // those fields null.
        dest.writeString(commentId);
        dest.writeString(photoId);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeString(createTime);
    }

    /**
     * Android uses this static CREATOR to rebuild a Comment from a Parcel. newArray only allocates
     * an array filled with nulls.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
