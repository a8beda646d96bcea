/*
 * Describes one banner of a pilot album: its ids, two images (image and banner, each with small
 * and origin variants in the JSON shape), issue, expiry and creation times as strings, and a local
 * int status. Jackson fills it from JSON and skips unknown keys. It also travels between Android
 * components as a Parcelable and a Serializable, and both parcel paths use one fixed field order.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PilotBanner implements Parcelable, Serializable {

    /**
     * "pilot_banner_id", "pilot_album_id",
     * "image": {"small": {...}, "origin": {...}},
     * "banner": {"small": {...}, "origin": {...}},
     * "issue_at", "expire_at", "create_time"
     */

    @JsonProperty("pilot_banner_id")
    private String pilotBannerId;
    @JsonProperty("pilot_album_id")
    private String pilotAlbumId;
    @JsonProperty("image")
    private Image image;
    @JsonProperty("banner")
    private Image banner;
    @JsonProperty("issue_at")
    private String issueAt;
    @JsonProperty("expire_at")
    private String expireAt;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Has no JsonProperty name and starts at 0; it is still carried through the Parcel as the last
     * value.
     */
    private int status = 0;

    public PilotBanner() {
    }

    /**
     * Reads the ids, the two images, the three time strings and status in exactly the order
     * writeToParcel writes them; image is read before banner, so swapping those two lines would
     * swap the pictures.
     */
    protected PilotBanner(Parcel in) {
        pilotBannerId = in.readString();
        pilotAlbumId = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        banner = in.readParcelable(Image.class.getClassLoader());
        issueAt = in.readString();
        expireAt = in.readString();
        createTime = in.readString();
        status = in.readInt();
    }

    public static final Creator<PilotBanner> CREATOR = new Creator<PilotBanner>() {
        @Override
        public PilotBanner createFromParcel(Parcel in) {
            return new PilotBanner(in);
        }

        @Override
        public PilotBanner[] newArray(int size) {
            return new PilotBanner[size];
        }
    };

    public Image getBanner() {
        return banner;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the raw expire_at text; no parsing or comparison with issueAt happens here.
     */
    public String getExpireAt() {
        return expireAt;
    }

    public Image getImage() {
        return image;
    }

    public String getIssueAt() {
        return issueAt;
    }

    public String getPilotAlbumId() {
        return pilotAlbumId;
    }

    public String getPilotBannerId() {
        return pilotBannerId;
    }

    public int getStatus() {
        return status;
    }

    public void setBanner(Image banner) {
        this.banner = banner;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setIssueAt(String issueAt) {
        this.issueAt = issueAt;
    }

    public void setPilotAlbumId(String pilotAlbumId) {
        this.pilotAlbumId = pilotAlbumId;
    }

    public void setPilotBannerId(String pilotBannerId) {
        this.pilotBannerId = pilotBannerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor: both Image fields use writeParcelable so each
        // is restored by its own Creator, and status goes last.
        dest.writeString(pilotBannerId);
        dest.writeString(pilotAlbumId);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(banner, flags);
        dest.writeString(issueAt);
        dest.writeString(expireAt);
        dest.writeString(createTime);
        dest.writeInt(status);
    }
}
