/*
 * Carries a question being asked: title, text, course and uploaded attachments. Unknown properties
 * are ignored on reading.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionPostInfo {
    private String title;
    private String content;
    /**
     * A plain string. SubjectCodes.getCodeByTitle gives "" for a title it does not hold.
     */
    private String course;
    /**
     * AttachUploadInfo entries, as in an answer being posted.
     */
    private List<AttachUploadInfo> attachments;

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

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public List<AttachUploadInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachUploadInfo> attachments) {
        this.attachments = attachments;
    }
}
