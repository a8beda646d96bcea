/*
 * A question asked on a micro course, parsed from JSON with unknown properties ignored. It holds a
 * title, body text and attachments.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 微课提出的问题
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicrocourseQuestionInfo {
    private String title;
    private String content;
    /**
     * Uses the same AttachInfo entries as answers, and stays null when absent.
     */
    private List<AttachInfo> attachments;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachInfo> attachments) {
        this.attachments = attachments;
    }
}
