/*
 * Request parameters for editing a question: new title, content and course, ids of attachments to
 * delete, and upload records for newly added ones. Every field may be null when a caller does not
 * set it.
 */
package com.nd.android.slp.student.partner.entity;

import java.util.List;

/**
 * 修改问题的参数
 */
public class QuestionModifyInfo {
    /**
     * These accessors sit above the field declarations; placement has no effect on behaviour.
     */
    public List<AttachUploadInfo> getNew_attachments() {
        return new_attachments;
    }

    public void setNew_attachments(List<AttachUploadInfo> new_attachments) {
        this.new_attachments = new_attachments;
    }

    /**修改的内容*/
    private String content;
    /**课程*/
    private String course;
    /**删除的附件列表*/
    private List<String> delete_attachments;
    private String title;
    /**你新上传的附件*/
    private List<AttachUploadInfo> new_attachments;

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

    /**
     * Deletions are plain string identifiers, while additions carry full AttachUploadInfo records.
     */
    public List<String> getDelete_attachments() {
        return delete_attachments;
    }

    public void setDelete_attachments(List<String> delete_attachments) {
        this.delete_attachments = delete_attachments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
