/*
 * Request body for posting an answer. It carries the text content or a voice file, attachments to
 * add and ids of attachments to remove, knowledge tags, question tags, a teaching note and
 * recommended resource ids. Fields named in snake_case go out under their own names, while the
 * camelCase fields carry both Gson and Jackson annotations so that either library writes the same
 * snake_case key. The object only holds values; nothing here checks that answer_type agrees with
 * whether voice_file or content is set.
 */
package com.nd.slp.faq.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * When this is read back, Jackson skips JSON keys that have no matching property instead of
 * failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerPostInfo {
    private AttachUploadInfo voice_file;// 音频回复请求对象
    private String answer_type;//回复卡是否为语音回复（voice）或文字回复（text）
    private List<String> question_tags; // 问题标签

    @SerializedName("is_recommend_high_quality")
    @JsonProperty("is_recommend_high_quality")
    private Boolean isRecommendHighQuality;//是否优质资源
    private String terminal; //终端类型（android，ios，pc，web）

    private List<AttachUploadInfo> attachments;//附件内容请求对象
    /**
     * Only ids go here, while new files go in attachments, so one request can add and remove
     * attachments together.
     */
    private List<String> delete_attachments;//删除的附件列表，以字符串的数组的格式传递，传值为附件id

    private String content; //回复卡内容
    private List<KnowledgeTagInfo> tags; //回复卡标签
    @SerializedName("answer_idea")
    @JsonProperty("answer_idea")
    private String answerIdea;//教学笔记
    @SerializedName("recommend_resource_ids")
    @JsonProperty("recommend_resource_ids")
    private List<String> recommendResourceIds;//推荐资源id

    public AttachUploadInfo getVoice_file() {
        return voice_file;
    }

    public void setVoice_file(AttachUploadInfo voice_file) {
        this.voice_file = voice_file;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public List<String> getQuestion_tags() {
        return question_tags;
    }

    public void setQuestion_tags(List<String> question_tags) {
        this.question_tags = question_tags;
    }

    /**
     * Boxed Boolean: null means the flag was never set, and a serializer can write that
     * differently from false.
     */
    public Boolean getRecommendHighQuality() {
        return isRecommendHighQuality;
    }

    public void setRecommendHighQuality(Boolean recommendHighQuality) {
        isRecommendHighQuality = recommendHighQuality;
    }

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

    public List<KnowledgeTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<KnowledgeTagInfo> tags) {
        this.tags = tags;
    }

    public String getAnswerIdea() {
        return answerIdea;
    }

    public void setAnswerIdea(String answerIdea) {
        this.answerIdea = answerIdea;
    }

    public List<String> getRecommendResourceIds() {
        return recommendResourceIds;
    }

    public void setRecommendResourceIds(List<String> recommendResourceIds) {
        this.recommendResourceIds = recommendResourceIds;
    }
}
