package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.faq.baselibrary.model.AttachUploadInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The changes a student sends when editing a question: new title and text, the type, and the attachments added and removed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionModifyInfo implements Serializable {

    private String title;
    private String content;
    private String questionType;
    private List<AttachUploadInfo> new_attachments;
    private List<String> delete_attachments;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setNew_attachments(List<AttachUploadInfo> new_attachments) {
        this.new_attachments = new_attachments;
    }

    public void setDelete_attachments(List<String> delete_attachments) {
        this.delete_attachments = delete_attachments;
    }
}
