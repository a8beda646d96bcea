/*
 * Mutable holder that links a video id to its frame container and its loading/tip text view. It
 * also carries the fetched VideoResource and a flag recording whether the URL fetch succeeded.
 */
package com.nd.hy.android.ele.exam.media.model;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.ele.platform.data.model.VideoResource;

public class MediaViewInfo {

    private FrameLayout videoFrameLayout;
    private TextView loadingAndTipTextView;
    private String videoId;
    private VideoResource videoResource;
    /**
     * Defaults to false until setGetVideoUrlSuccess is called.
     */
    private boolean isGetVideoUrlSuccess;

    /**
     * The constructor sets the id and both views. videoResource stays null until setVideoResource
     * is called.
     */
    public MediaViewInfo(String videoId, FrameLayout videoFrameLayout, TextView loadingAndTipTextView) {
        super();
        this.videoId = videoId;
        this.loadingAndTipTextView = loadingAndTipTextView;
        this.videoFrameLayout = videoFrameLayout;
    }

    public FrameLayout getVideoFrameLayout() {
        return videoFrameLayout;
    }

    public void setVideoFrameLayout(FrameLayout videoFrameLayout) {
        this.videoFrameLayout = videoFrameLayout;
    }

    public TextView getLoadingAndTipTextView() {
        return loadingAndTipTextView;
    }

    public void setLoadingAndTipTextView(TextView loadingAndTipTextView) {
        this.loadingAndTipTextView = loadingAndTipTextView;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public VideoResource getVideoResource() {
        return videoResource;
    }

    public void setVideoResource(VideoResource videoResource) {
        this.videoResource = videoResource;
    }

    public boolean isGetVideoUrlSuccess() {
        return isGetVideoUrlSuccess;
    }

    /**
     * Setter for the success flag. It is named after the getter's "is" prefix rather than the
     * field.
     */
    public void setGetVideoUrlSuccess(boolean getVideoUrlSuccess) {
        isGetVideoUrlSuccess = getVideoUrlSuccess;
    }
}
