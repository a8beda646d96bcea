/*
 * Gathers what an answer submission sends: text, the solving approach under the answer_idea key, a
 * terminal value, new attachments as upload records and the ids of attachments to delete. Jackson
 * ignores unknown keys when reading it, and the class itself validates nothing.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.faq.baselibrary.model.AttachUploadInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerPostInfo {
    private List<AttachUploadInfo> attachments;
    /**
     * Plain id strings, separate from the attachments list of upload records; the two lists are
     * independent and neither is checked against the other here.
     */
    private List<String> delete_attachments;
    private String content;
    //终端
    private String terminal;
    //解答详情
    @JsonProperty("answer_idea")
    @SerializedName("answer_idea")
    private String answerIdea;
    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public List<AttachUploadInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachUploadInfo> attachments) {
        this.attachments = attachments;
    }

    public List<String> getDelete_attachments() {
        return delete_attachments;
    }

    public void setDelete_attachments(List<String> delete_attachments) {
        this.delete_attachments = delete_attachments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerIdea() {
        return answerIdea;
    }

    public void setAnswerIdea(String answerIdea) {
        this.answerIdea = answerIdea;
    }
}
