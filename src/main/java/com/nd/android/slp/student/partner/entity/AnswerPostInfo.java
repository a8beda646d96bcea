/*
 * Carries an answer being posted: its text and the entries of its uploaded attachments. Unknown
 * properties are ignored when it is read from JSON.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 发布的回答
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerPostInfo {
    private String content;
    /**
     * The entries are AttachUploadInfo, unlike the AttachInfo id and address carried by answers
     * read back from the server.
     */
    private List<AttachUploadInfo> attachments;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachUploadInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachUploadInfo> attachments) {
        this.attachments = attachments;
    }
}
