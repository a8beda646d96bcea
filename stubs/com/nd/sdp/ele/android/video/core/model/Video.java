// Stand-in for the maker's video player SDK: one video (or sound) to play, and where play starts.
package com.nd.sdp.ele.android.video.core.model;

import java.util.HashMap;
import java.util.Map;

public class Video {
    public enum Type {
        Mp4,
        f4v,
        mp3
    }

    public enum LastPositionType {
        Manual
    }

    private final Map<String, Object> mExtras = new HashMap<>();
    private Quality mQuality;
    private String mVideoUrl;
    private Type mType;
    private String mVideoId;
    private LastPositionType mLastPositionType;
    private long mLastPosition;
    private String mTitle;
    private String mCoverUrl;
    private long mLength;

    public void setQuality(Quality quality) {
        mQuality = quality;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public void putExtra(String key, Object value) {
        mExtras.put(key, value);
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public void setLastPositionType(LastPositionType lastPositionType) {
        mLastPositionType = lastPositionType;
    }

    public long getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(long lastPosition) {
        mLastPosition = lastPosition;
    }

    public Object getExtra(String key) {
        return mExtras.get(key);
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    /** How long the video is, in milliseconds, once the player has prepared it. */
    public long getLength() {
        return mLength;
    }

    public void setLength(long length) {
        mLength = length;
    }
}
