/*
 * Wraps a pilot album with its banner list and last update time from JSON, plus two local fields,
 * a normal album id and a status, and moves the whole set between Android components as a
 * Parcelable. The nested album and the banners parcel themselves through their own Creators.
 * Parcel reads and writes follow one shared field order.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PilotAlbumExt implements Parcelable, Serializable {

    /**
     * "pilot_album": {...},
     * "banners": [{...}],
     * "last_update_at"
     */

    @JsonProperty("pilot_album")
    private PilotAlbum pilotAlbum;
    @JsonProperty("banners")
    private ArrayList<PilotBanner> banners;
    @JsonProperty("last_update_at")
    private String lastUpdateAt;

    /**
     * normalAlbumId and status carry no JsonProperty name, so any JSON mapping for them relies on
     * Jackson's default names taken from the getter and setter.
     */
    private String normalAlbumId;
    private int status;

    public PilotAlbumExt() {
    }

    /**
     * Order here must match writeToParcel: album, banners, update time, normal album id, then
     * status.
     */
    protected PilotAlbumExt(Parcel in) {
        pilotAlbum = in.readParcelable(PilotAlbum.class.getClassLoader());
        // createTypedArrayList builds a new list with the banner Creator, so the list is rebuilt
        // here rather than filled in place.
        banners = in.createTypedArrayList(PilotBanner.CREATOR);
        lastUpdateAt = in.readString();
        normalAlbumId = in.readString();
        status = in.readInt();
    }

    public static final Creator<PilotAlbumExt> CREATOR = new Creator<PilotAlbumExt>() {
        @Override
        public PilotAlbumExt createFromParcel(Parcel in) {
            return new PilotAlbumExt(in);
        }

        @Override
        public PilotAlbumExt[] newArray(int size) {
            return new PilotAlbumExt[size];
        }
    };

    public ArrayList<PilotBanner> getBanners() {
        return banners;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public String getNormalAlbumId() {
        return normalAlbumId;
    }

    public PilotAlbum getPilotAlbum() {
        return pilotAlbum;
    }

    public int getStatus() {
        return status;
    }

    public void setBanners(ArrayList<PilotBanner> banners) {
        this.banners = banners;
    }

    public void setLastUpdateAt(String lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public void setNormalAlbumId(String normalAlbumId) {
        this.normalAlbumId = normalAlbumId;
    }

    public void setPilotAlbum(PilotAlbum pilotAlbum) {
        this.pilotAlbum = pilotAlbum;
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

        // The album is written with its class name so readParcelable can find its Creator; the
        // banners go as a typed list without one, and the reader supplies PilotBanner.CREATOR.
        dest.writeParcelable(pilotAlbum, flags);
        dest.writeTypedList(banners);
        dest.writeString(lastUpdateAt);
        dest.writeString(normalAlbumId);
        dest.writeInt(status);
    }
}
