/*
 * Maps a platform video's JSON answer onto fields through JsonProperty names taken from the
 * service's snake_case keys, and stores the same object as a database row. The files, subtitles
 * and attachments lists hold untyped entries. Each entry class carries a converter that turns its
 * list into JSON text for the database and back into entries of that class.
 */
package com.nd.hy.android.ele.platform.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.ele.platform.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A platform video, as the service answers it and as the table video_resource keeps it (the
 * video's files, subtitles and attachments as JSON text).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoResource extends BaseModel {
    @JsonProperty("video_id")
    private String videoId;
    /**
     * Primitive ints: a key missing from the answer leaves 0, so for this and the other int fields
     * 0 cannot be told apart from absent; for example, an answer without duration gives
     * getDuration() 0.
     */
    @JsonProperty("video_type")
    private int videoType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("resource_status")
    private int resourceStatus;
    @JsonProperty("default_audio_index")
    private int defaultAudioIndex;
    @JsonProperty("app_id")
    private int appId;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    @JsonProperty("screenshot_interval")
    private int screenshotInterval;
    @JsonProperty("screenshot_path")
    private String screenshotPath;
    @JsonProperty("screenshot_width")
    private int screenshotWidth;
    @JsonProperty("screenshot_height")
    private int screenshotHeight;
    @JsonProperty("link_document_id")
    private String linkDocumentId;
    @JsonProperty("link_word_id")
    private String linkWordId;
    /**
     * Each entry keeps all the keys of its JSON object in the order they were given, since the
     * entry classes are maps.
     */
    @JsonProperty("files")
    private List<FilesEntity> files;
    /**
     * Same entry shape as files: one map per subtitle object.
     */
    @JsonProperty("subtitles")
    private List<SubtitlesEntity> subtitles;
    /**
     * Same for attachments, one map each.
     */
    @JsonProperty("attachments")
    private List<AttachmentsEntity> attachments;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceStatus() {
        return resourceStatus;
    }

    public void setResourceStatus(int resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    public int getDefaultAudioIndex() {
        return defaultAudioIndex;
    }

    public void setDefaultAudioIndex(int defaultAudioIndex) {
        this.defaultAudioIndex = defaultAudioIndex;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public int getScreenshotInterval() {
        return screenshotInterval;
    }

    public void setScreenshotInterval(int screenshotInterval) {
        this.screenshotInterval = screenshotInterval;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public int getScreenshotWidth() {
        return screenshotWidth;
    }

    public void setScreenshotWidth(int screenshotWidth) {
        this.screenshotWidth = screenshotWidth;
    }

    public int getScreenshotHeight() {
        return screenshotHeight;
    }

    public void setScreenshotHeight(int screenshotHeight) {
        this.screenshotHeight = screenshotHeight;
    }

    public String getLinkDocumentId() {
        return linkDocumentId;
    }

    public void setLinkDocumentId(String linkDocumentId) {
        this.linkDocumentId = linkDocumentId;
    }

    public String getLinkWordId() {
        return linkWordId;
    }

    public void setLinkWordId(String linkWordId) {
        this.linkWordId = linkWordId;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object.
     */
    public List<FilesEntity> getFiles() {
        return files;
    }

    public void setFiles(List<FilesEntity> files) {
        this.files = files;
    }

    public List<SubtitlesEntity> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<SubtitlesEntity> subtitles) {
        this.subtitles = subtitles;
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        this.attachments = attachments;
    }

    /** A list of entries kept as JSON text. */
    static class EntityListConverter<E> extends TypeConverter<String, List<E>> {
        /**
         * E is erased at run time, so the element class is kept here to tell ConvertUtils which
         * entry class to read the list into.
         */
        private final Class<E> mType;

        /**
         * The type passed in must be the entry class of this converter's lists.
         */
        EntityListConverter(Class<E> type) {
            mType = type;
        }

        /**
         * Writes the whole list into one text column value through ConvertUtils, as the table
         * keeps these lists.
         */
        @Override
        public String getDBValue(List<E> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<E> getModelValue(String data) {
            // Reads the column text back into a list of mType entries.
            return ConvertUtils.getModelListValue(data, mType);
        }
    }

    /** One entry as the service gives it, every field kept. */
    public static class FilesEntity extends LinkedHashMap<String, Object> {

        /**
         * Binds the shared converter to FilesEntity under a public no-argument constructor, so it
         * can be created without naming a class.
         */
        public static class FilesConverter extends EntityListConverter<FilesEntity> {
            public FilesConverter() {
                // FilesEntity being a concrete class is what lets a plain class literal stand for
                // E; LinkedHashMap<String, Object> itself has no class literal.
                super(FilesEntity.class);
            }
        }
    }

    /** One entry as the service gives it, every field kept. */
    public static class SubtitlesEntity extends LinkedHashMap<String, Object> {

        /**
         * Same as FilesConverter, for SubtitlesEntity.
         */
        public static class SubtitlesConverter extends EntityListConverter<SubtitlesEntity> {
            public SubtitlesConverter() {
                super(SubtitlesEntity.class);
            }
        }
    }

    /** One entry as the service gives it, every field kept. */
    public static class AttachmentsEntity extends LinkedHashMap<String, Object> {

        /**
         * Same as the other two converters, for AttachmentsEntity; code that refers to it must use
         * the name AttachmentsConver as written.
         */
        public static class AttachmentsConver extends EntityListConverter<AttachmentsEntity> {
            public AttachmentsConver() {
                super(AttachmentsEntity.class);
            }
        }
    }
}
