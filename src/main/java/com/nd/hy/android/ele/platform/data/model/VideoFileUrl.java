/*
 * Holds one address set of a video, as read from the service and as kept in the database; the
 * plain getters and setters serve both the JSON conversion and the table model.
 */
package com.nd.hy.android.ele.platform.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * One address set of a video (its type, quality, audio track and URLs), as the service answers it
 * and as the table video_url keeps it under the video's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoFileUrl extends BaseModel {
    /**
     * Left out of JSON, so it keeps its default of 0 unless code sets it.
     */
    @JsonIgnore
    private long id;
    /**
     * Not read from JSON, so it stays null until it is set through setVideoId.
     */
    @JsonIgnore
    private String videoId;
    /**
     * Boxed so that a field missing from the answer stays null rather than becoming 0; the same
     * holds for quality and audioIndex.
     */
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("quality")
    private Integer quality;
    @JsonProperty("audioIndex")
    private Integer audioIndex;
    @JsonProperty("urls")
    private List<String> urls;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public Integer getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(Integer audioIndex) {
        this.audioIndex = audioIndex;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
