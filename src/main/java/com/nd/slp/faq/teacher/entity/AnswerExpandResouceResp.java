package com.nd.slp.faq.teacher.entity;

import androidx.databinding.BaseObservable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A video lesson attached to an answer, with its transcoding status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerExpandResouceResp extends BaseObservable implements Serializable {

    /** The asset type of a video, the only kind that is played. */
    public static final String STATUS_TYPE = "video";
    /** The video is still being transcoded. */
    public static final int STATUS_ENCODEING = 0;
    /** The video is ready to play. */
    public static final int STATUS_OK = 1;
    /** Transcoding failed. */
    public static final int STATUS_OKERROR = 2;

    private String assetId;
    private String assetType;
    private String title;
    private String sourceFileName;
    private int status;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }

    public void setSourceFileName(String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
