/*
 * Pairs a small Image with an origin Photo for a portrait, read from the JSON keys small and
 * origin, and passes the pair between Android components as a Parcelable.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Portrait implements Parcelable{

    /**
     * "small": {"url", "width", "height"},
     * "origin": {"photo_id", "principal_id", "user_id", "album_id", "image": {...}, "create_time"}
     */

    @JsonProperty("small")
    private Image small;
    @JsonProperty("origin")
    private Photo origin;

    /**
     * No-arg constructor so Jackson can build the object and fill it from JSON.
     */
    public Portrait(){}
    /**
     * Reads origin first, then small, the same order writeToParcel writes them; changing one side
     * alone would hand each field the other's data.
     */
    public Portrait(Parcel in){
        origin = in.readParcelable(Image.class.getClassLoader());
        small = in.readParcelable(Photo.class.getClassLoader());
    }

    public Photo getOrigin() {
        return origin;
    }

    public Image getSmall() {
        return small;
    }

    public void setOrigin(Photo origin) {
        this.origin = origin;
    }

    public void setSmall(Image small) {
        this.small = small;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // origin must stay ahead of small here to match the Parcel constructor.
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(small, flags);
    }

    public static final Creator<Portrait> CREATOR = new Creator<Portrait>() {
        @Override
        public Portrait createFromParcel(Parcel in) {
            return new Portrait(in);
        }

        @Override
        public Portrait[] newArray(int size) {
            return new Portrait[size];
        }
    };
}
