// Stand-in for the maker's e-learning video SDK: keeps the video key service's host that the course settings give.
package com.nd.sdp.ele.android.video.common.m3u8;

public enum EleVideoHostHelper {
    INSTANCE;

    private String videoKeyHost;

    public void setVideoKeyHost(String videoKeyHost) {
        this.videoKeyHost = videoKeyHost;
    }
}
