/*
 * Serializable bean describing a recorded video, so it can travel in an Intent extra or Bundle.
 */
package com.nd.android.social.mediaRecorder.bean;

import java.io.Serializable;

/** A recorded video: its file, duration in milliseconds, frame size, size in bytes and thumbnail. */
public class VideoInfo implements Serializable {
    private String videoFilePath;
    private int videoDuration;
    private int width;
    private int height;
    /**
     * Held as a long, since byte counts of long videos can exceed the int range.
     */
    private long videoSize;
    private String videoThumbImgPathUri;

    public String getVideoFilePath() {
        return videoFilePath;
    }

    /**
     * Only the path and duration have setters here; width, height, size and thumbnail are
     * read-only through this class, so they keep their defaults unless set by other means, such as
     * deserialization.
     */
    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoThumbImgPathUri() {
        return videoThumbImgPathUri;
    }
}
