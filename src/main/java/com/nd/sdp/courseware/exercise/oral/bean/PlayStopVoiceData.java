package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * The page's playVoices and stopVoices message: which voice, and where its file is.
 */
public class PlayStopVoiceData {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
