/*
 * Describes a video resource as Jackson maps it from JSON, skipping unknown keys. It holds numeric
 * ids and status, duration, a cover URL, screenshot settings for size, interval and path, the
 * title and type, and lists of VideoFileInfo files and VideoSubTitleInfo subtitles. Unlike the
 * report classes it does not implement Serializable, so it cannot go through Java serialization as
 * is. Its members are plain fields with getters and setters and no logic.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo {

    /**
     * Every int field here defaults to 0 when absent from the JSON, so a 0 cannot be told from a
     * value the server sent as 0.
     */
    private int app_id;
    private int default_audio_index;
    /**
     * Stores whatever integer the JSON holds; this class fixes no unit or range.
     */
    private int duration;
    private String front_cover_url;
    private int id;
    private int link_document_id;
    private int link_word_id;
    private String resource_guid;
    private int resource_status;
    /**
     * Screenshot width, height and interval are stored separately, with no check that they are
     * positive or consistent with each other.
     */
    private int screenshot_height;
    private int screenshot_interval;
    private String screenshot_path;
    private int screenshot_width;
    private String title;
    private int video_type;
    /**
     * files and subtitles stay null if the JSON omits them. getFiles and getSubtitles return the
     * stored lists, so edits made through them change this object.
     */
    private List<VideoFileInfo> files;
    private List<VideoSubTitleInfo> subtitles;

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public int getDefault_audio_index() {
        return default_audio_index;
    }

    public void setDefault_audio_index(int default_audio_index) {
        this.default_audio_index = default_audio_index;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<VideoFileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<VideoFileInfo> files) {
        this.files = files;
    }

    public String getFront_cover_url() {
        return front_cover_url;
    }

    public void setFront_cover_url(String front_cover_url) {
        this.front_cover_url = front_cover_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLink_document_id() {
        return link_document_id;
    }

    public void setLink_document_id(int link_document_id) {
        this.link_document_id = link_document_id;
    }

    public int getLink_word_id() {
        return link_word_id;
    }

    public void setLink_word_id(int link_word_id) {
        this.link_word_id = link_word_id;
    }

    public String getResource_guid() {
        return resource_guid;
    }

    public void setResource_guid(String resource_guid) {
        this.resource_guid = resource_guid;
    }

    public int getResource_status() {
        return resource_status;
    }

    public void setResource_status(int resource_status) {
        this.resource_status = resource_status;
    }

    public int getScreenshot_height() {
        return screenshot_height;
    }

    public void setScreenshot_height(int screenshot_height) {
        this.screenshot_height = screenshot_height;
    }

    public int getScreenshot_interval() {
        return screenshot_interval;
    }

    public void setScreenshot_interval(int screenshot_interval) {
        this.screenshot_interval = screenshot_interval;
    }

    public String getScreenshot_path() {
        return screenshot_path;
    }

    public void setScreenshot_path(String screenshot_path) {
        this.screenshot_path = screenshot_path;
    }

    public int getScreenshot_width() {
        return screenshot_width;
    }

    public void setScreenshot_width(int screenshot_width) {
        this.screenshot_width = screenshot_width;
    }

    public List<VideoSubTitleInfo> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<VideoSubTitleInfo> subtitles) {
        this.subtitles = subtitles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }
}
