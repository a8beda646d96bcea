/*
 * Bundles a photo with its interaction data and comment list, matching a JSON object with photo,
 * interaction and comment keys, and passes the bundle between Android components as a Parcelable.
 * The Creator reads the three parts back in the order writeToParcel writes them.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhotoExt implements Parcelable {

    /**
     * "photo": {...},
     * "interaction": {...},
     * "comment": [{...}]
     */

    @JsonProperty("photo")
    private Photo photo;
    @JsonProperty("interaction")
    private PhotoInteraction interaction;
    @JsonProperty("comment")
    private ArrayList<Comment> comment;

    public PhotoExt() {

    }

    public ArrayList<Comment> getComment() {
        return comment;
    }

    /**
     * Creates and keeps an empty PhotoInteraction on the first call when none was set, so callers
     * never get null from this getter.
     */
    public PhotoInteraction getInteraction() {
        if (interaction == null) {
            interaction = new PhotoInteraction();
        }
        return interaction;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setComment(ArrayList<Comment> comment) {
        this.comment = comment;
    }

    public void setInteraction(PhotoInteraction interaction) {
        this.interaction = interaction;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The photo goes as a Parcelable, the interaction through Java serialization and the
        // comments as a typed list; the Creator must read them in this same order.
        dest.writeParcelable(photo, flags);
        dest.writeSerializable(interaction);
        dest.writeTypedList(comment);
    }

    public static final Creator<PhotoExt> CREATOR = new Creator<PhotoExt>() {
        @Override
        public PhotoExt createFromParcel(Parcel in) {
            // Built field by field rather than through a Parcel constructor; the comment list is
            // always created new before readTypedList fills it.
            PhotoExt photoExt = new PhotoExt();
            photoExt.photo = in.readParcelable(Photo.class.getClassLoader());
            photoExt.interaction = (PhotoInteraction) in.readSerializable();
            photoExt.comment = new ArrayList<>();
            in.readTypedList(photoExt.comment, Comment.CREATOR);
            return photoExt;
        }

        @Override
        public PhotoExt[] newArray(int size) {
            return new PhotoExt[size];
        }
    };
}
