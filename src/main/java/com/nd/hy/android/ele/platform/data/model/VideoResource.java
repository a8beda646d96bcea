package com.nd.hy.android.ele.platform.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A video resource of the e-learning platform as its service gives it and its table keeps it
 * (video_resource): its id, type and cover, with its files, subtitles and attachments.
 */
public class VideoResource extends BaseModel {
    private String videoId;
    private int videoType;
    private String frontCoverUrl;

    public String getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public static class FilesEntity {
    }

    public static class SubtitlesEntity {
    }

    public static class AttachmentsEntity {
    }
}
