/*
 * Holds image metadata: the image reference, MIME type, pixel width and height, byte size, alt
 * text and md5. Jackson maps it to and from JSON, ignoring unknown keys and leaving out null
 * fields on write. Android passes it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.nd.module_collections.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Capture implements Parcelable {


    /**
     * Android looks up this field by name to rebuild a Capture from a Parcel, and it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<Capture> CREATOR = new Creator<Capture>() {
        @Override
        public Capture createFromParcel(Parcel in) {
            return new Capture(in);
        }

        @Override
        public Capture[] newArray(int size) {
            return new Capture[size];
        }
    };
    @JsonProperty("image")
    public String image;
    @JsonProperty("mime")
    public String mime;
    @JsonProperty("width")
    public int width;
    @JsonProperty("height")
    public int height;
    @JsonProperty("size")
    public long size;
    @JsonProperty("alt")
    public String alt;
    @JsonProperty("md5")
    public String md5;

    /**
     * Jackson needs a no-arg constructor so it can create the instance before it sets the fields.
     */
    public Capture() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes image, mime, width, height, size, alt and md5 in that fixed order, and the Parcel
     * constructor reads them back in the same order, so a new field must go at the same position
     * in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(mime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(alt);
        dest.writeString(md5);
    }

    /**
     * Reads in writeToParcel's order, because a Parcel carries no field names and any mismatch
     * shifts every later value.
     */
    protected Capture(Parcel in) {
        image = in.readString();
        mime = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        alt = in.readString();
        md5 = in.readString();
    }
}
