package com.nd.hy.android.ele.platform.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * The addresses of one encoding of a video, kept in its table (video_url) under the video's id.
 */
public class VideoFileUrl extends BaseModel {
    private String videoId;
    private int type;
    private int quality;
    private List<String> urls;

    public int getType() {
        return type;
    }

    public int getQuality() {
        return quality;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
