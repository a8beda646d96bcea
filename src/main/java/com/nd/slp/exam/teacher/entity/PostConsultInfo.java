/*
 * Carries a consultation's content text and a list of AttachUploadInfo entries, mapped by Jackson
 * with unknown keys ignored.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A question put to the customer service: its text and attached files.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostConsultInfo implements Serializable {
    private String content;
    /**
     * Holds AttachUploadInfo entries, not the AttachInfo or ConsultInfo.Attachment types.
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
