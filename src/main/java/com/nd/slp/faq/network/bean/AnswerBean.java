/*
 * Describes one answer as the service returns it: author and profile details, text and solving
 * approach, vote and acceptance state, attachments and a voice file, expanded and recommended
 * resources, a deletion reason and favourite status. Jackson binds it through getters and setters
 * and skips unknown keys, while Gson binds the fields directly. Snake_case fields match their JSON
 * keys by name, and the camelCase fields carry paired @JsonProperty and @SerializedName
 * annotations so both libraries use the same snake_case key. No logic runs here, so each count and
 * flag holds what was sent or last set.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp;
import com.nd.slp.faq.teacher.entity.ResourcePackageBaseInfo;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerBean implements Serializable {

    /**
     * Accessor names keep the underscore, as in getAnswer_id, so the property name Jackson derives
     * from them is the JSON key itself, answer_id.
     */
    private String answer_id;
    private String answer_user;
    private String answer_user_name;
    private String content;

    /**
     * Kept as the raw string from the server; no parsing, format check or time zone handling
     * happens in this class.
     */
    private String create_date;
    // 1:被采纳
    private int is_accepted;
    /**
     * Vote totals as sent; a missing key leaves 0 because int fields start at zero, and nothing
     * here keeps them in step with is_supported or is_opposed when a vote changes.
     */
    private int support_count;
    private int oppose_count;
    //当前用户是否支持，1：支持了，2：未支持
    private int is_supported;
    //当前用户是否反对,1:反对了,2:未反对
    private int is_opposed;
    //年级
    private String grade;
    //解答者类型，老师 教研员 学生
    private String role;

    //所在学校
    private String school_name;

    //职称
    private String professional_title;

    //教龄
    private int teach_years;

    //附件列表
    private List<AttachmentBean> attachments;

    //评论数
    private int comment_count;
    //解题思路
    @JsonProperty("answer_idea")
    @SerializedName("answer_idea")
    private String answerIdea;
    //扩展资源
    @JsonProperty("expand_resources")
    @SerializedName("expand_resources")
    private List<AnswerExpandResouceResp> expandResources;
    //推荐资源
    @JsonProperty("recomend_resources")
    @SerializedName("recomend_resources")
    private List<ResourcePackageBaseInfo> recomendResources;

    //删除原因
    private String delete_reason;

    //语音文件
    private AttachmentBean voice_file;

    /**
     * A missing key leaves this false. Its getter getIs_collection gives Jackson the property name
     * is_collection, the same key Gson takes from the field.
     */
    private boolean is_collection;

    //收藏id
    private String favorite_id;

public String getDelete_reason() {
        return delete_reason;
    }

    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    /**
     * A single attachment kept apart from the attachments list; null when the response has no
     * voice_file key.
     */
    public AttachmentBean getVoice_file() {
        return voice_file;
    }

    public void setVoice_file(AttachmentBean voice_file) {
        this.voice_file = voice_file;
    }

    public List<ResourcePackageBaseInfo> getRecomendResources() {
        return recomendResources;
    }

    public void setRecomendResources(List<ResourcePackageBaseInfo> recomendResources) {
        this.recomendResources = recomendResources;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * bean; null if the key was absent.
     */
    public List<AnswerExpandResouceResp> getExpandResources() {
        return expandResources;
    }

    public void setExpandResources(List<AnswerExpandResouceResp> expandResources) {
        this.expandResources = expandResources;
    }
    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswer_user() {
        return answer_user;
    }

    public void setAnswer_user(String answer_user) {
        this.answer_user = answer_user;
    }

    public String getAnswer_user_name() {
        return answer_user_name;
    }

    public void setAnswer_user_name(String answer_user_name) {
        this.answer_user_name = answer_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * Raw flag with 1 meaning accepted; a response without the key gives 0, and any other number
     * is passed through unchecked.
     */
    public int getIs_accepted() {
        return is_accepted;
    }

    public void setIs_accepted(int is_accepted) {
        this.is_accepted = is_accepted;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public int getOppose_count() {
        return oppose_count;
    }

    public void setOppose_count(int oppose_count) {
        this.oppose_count = oppose_count;
    }

    /**
     * Per the field notes, 1 means supported and 2 means not; an absent key gives 0, which matches
     * neither value, and getIs_opposed behaves the same way.
     */
    public int getIs_supported() {
        return is_supported;
    }

    public void setIs_supported(int is_supported) {
        this.is_supported = is_supported;
    }

    public int getIs_opposed() {
        return is_opposed;
    }

    public void setIs_opposed(int is_opposed) {
        this.is_opposed = is_opposed;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    public void setProfessional_title(String professional_title) {
        this.professional_title = professional_title;
    }

    public int getTeach_years() {
        return teach_years;
    }

    public void setTeach_years(int teach_years) {
        this.teach_years = teach_years;
    }

    public List<AttachmentBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Jackson links this getter to the annotated answerIdea field by their shared implicit name,
     * so the answer_idea key applies here although the method name is camelCase.
     */
    public String getAnswerIdea() {
        return answerIdea;
    }

    public void setAnswerIdea(String answerIdea) {
        this.answerIdea = answerIdea;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public boolean getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * String id of the favourite record, stored separately from is_collection; this class does not
     * check that the two agree.
     */
    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
