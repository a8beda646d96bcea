/*
 * Holds a pilot album's id, org id, title and creation time as Jackson reads them from JSON, and
 * carries them across Android components as both a Parcelable and a Serializable. All four fields
 * are strings, written to and read from a Parcel in one fixed order.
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
public class PilotAlbum implements Parcelable, Serializable {

    /**
     * "pilot_album_id", "org_id", "title", "create_time"
     */
    @JsonProperty("pilot_album_id")
    private String pilotAlbumId;
    @JsonProperty("org_id")
    private String orgId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("create_time")
    private String createTime;

    /**
     * No-arg constructor for Jackson, which fills the fields afterwards from the JSON key named on
     * each one.
     */
    public PilotAlbum() {

    }

    /**
     * Reads the four strings in the order writeToParcel writes them: id, org id, title, creation
     * time. Because all four are strings, reordering one side alone swaps values without any
     * error.
     */
    protected PilotAlbum(Parcel in) {
        pilotAlbumId = in.readString();
        orgId = in.readString();
        title = in.readString();
        createTime = in.readString();
    }

    public static final Creator<PilotAlbum> CREATOR = new Creator<PilotAlbum>() {
        @Override
        public PilotAlbum createFromParcel(Parcel in) {
            return new PilotAlbum(in);
        }

        @Override
        public PilotAlbum[] newArray(int size) {
            return new PilotAlbum[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPilotAlbumId() {
        return pilotAlbumId;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPilotAlbumId(String pilotAlbumId) {
        this.pilotAlbumId = pilotAlbumId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the Parcel constructor; any new field must be added at matching
        // positions in both.
        dest.writeString(pilotAlbumId);
        dest.writeString(orgId);
        dest.writeString(title);
        dest.writeString(createTime);
    }
}
