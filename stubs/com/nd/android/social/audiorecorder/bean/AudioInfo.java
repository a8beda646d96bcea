// Stand-in for the maker's audio recorder (com.nd.android.social.audiorecorder): a recording, as its file and length.
package com.nd.android.social.audiorecorder.bean;

public class AudioInfo {
    private final String uri;
    private final long durationMs;

    public AudioInfo(String uri, long durationMs) {
        this.uri = uri;
        this.durationMs = durationMs;
    }

    public String getUri() {
        return uri;
    }

    public long getDuration() {
        return durationMs;
    }
}
