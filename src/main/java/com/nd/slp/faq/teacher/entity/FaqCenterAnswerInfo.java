/*
 * Models one answer in the Q&A center as read from JSON and bound to views. Besides plain getters
 * for the raw fields, it derives display text and show/hide flags. Several of these read the
 * logged-in user from UserInfoBiz on every call to tell whether the answer belongs to that user,
 * and others look up names in a code table or format the date. It extends BaseObservable, but no
 * setter here notifies observers, so a bound view sees new values only when the object is bound
 * again. Jackson ignores unknown keys when reading it.
 */
package com.nd.slp.faq.teacher.entity;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.faq.SlpFaqConstant;
import com.nd.android.slp.doubleteacher.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqCenterAnswerInfo extends BaseObservable implements Serializable{

    /**
     * isComplain() compares is_complain with this value, so 0 counts as complained. Because an int
     * defaults to 0, an answer whose JSON lacks is_complain also counts as complained.
     */
    public static final int IS_COMPLAINT = 0;
    private String answer_id;
    private String content;
    private int is_complain;
    private String answer_user;
    private String answer_user_name;
    private int is_accepted;//0：未采纳  1：已采纳

    private Date create_date;
    /**
     * Fallback text used only while create_date is null; once create_date is set, getCreateDateStr
     * ignores this field.
     */
    private String createDateStr;
    @SerializedName("answer_idea")
    @JsonProperty("answer_idea")
    private String answerIdea ;//教学笔记
    private String professional_title;
    private List<AttachInfo> attachments;
    private List<KnowledgeTagInfo> tags;

    private int comment_count;
    @SerializedName("expand_resources")
    @JsonProperty("expand_resources")
    private List<AnswerExpandResouceResp> expandResources;

    @SerializedName("recomend_resources")
    @JsonProperty("recomend_resources")
    private List<ResourcePackageBaseInfo> recomendResources;

    /**
     * Used only as a fallback: isTeacher() returns true for role TEACHER whatever this field
     * holds.
     */
    private boolean isTeacher;//标示是否为教师
    private String role;//“TEACHER”代表老师
    private String grade;
    private String edu_period; //学段,p1小学,p2初中,p3高中
    private String school_name;
    private int teach_years;
    private String status;//答疑卡最后的状态

    private int support_count;
    private int oppose_count;
    private int is_supported;
    private int is_opposed;

    private AttachInfo voice_file;//语音内容
    private String delete_reason;
    /**
     * Prefixes the label 问题原因： to the raw reason; with no reason, the result ends in the text
     * null. getDeleteReason returns the value without the label.
     */
    public String getDelete_reason() {
        return "问题原因："+delete_reason;
    }
    public String getDeleteReason() {
        return delete_reason;
    }
    /**
     * True when delete_reason is null or empty, that is, when there is no reason text.
     */
    public Boolean haveDeleteReason(){
        return  TextUtils.isEmpty(delete_reason);
    }

    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    public AttachInfo getVoice_file() {
        return voice_file;
    }

    public void setVoice_file(AttachInfo voice_file) {
        this.voice_file = voice_file;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResourcePackageBaseInfo> getRecomendResources() {
        return recomendResources;
    }

    public void setRecomendResources(List<ResourcePackageBaseInfo> recomendResources) {
        this.recomendResources = recomendResources;
    }

    public List<AnswerExpandResouceResp> getExpandResources() {
        return expandResources;
    }

    public void setExpandResources(List<AnswerExpandResouceResp> expandResources) {
        this.expandResources = expandResources;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public int getIs_complain() {
        return is_complain;
    }


    public boolean isComplain() {
        return is_complain == IS_COMPLAINT;
    }
    /**
     * False only when the logged-in user's id equals answer_user. With no user info or no id it
     * returns true, and a null answer_user also gives true.
     */
    public boolean isComplainVisibility(){
        if (UserInfoBiz.getInstance().getUserInfo()!=null&&UserInfoBiz.getInstance().getUserInfo().getId()!=null){
            return !(UserInfoBiz.getInstance().getUserInfo().getId()).equals(answer_user);
        }
        return true;
    }
    /**
     * Gives the same result as isComplainVisibility, with the null checks written the other way
     * round.
     */
    public boolean isMyAnswerVisibility(){
        if (UserInfoBiz.getInstance().getUserInfo()==null||UserInfoBiz.getInstance().getUserInfo().getId()==null){
            return true;
        }
        return !(UserInfoBiz.getInstance().getUserInfo().getId()).equals(answer_user);
    }
    /**
     * True only for a non-null, non-empty list; isShowRecommendRecycler gives the same answer.
     */
    public boolean isRecomendResourcesVisibility(){
        return recomendResources!= null && recomendResources.size()>0;
    }
    public boolean isExpandResourcesVisibility(){
        return expandResources!= null && expandResources.size()>0;
    }
    public boolean isRecomendAudioVisibility(){
        return voice_file!=null;
    }

    public void setIs_complain(int is_complain) {
        this.is_complain = is_complain;
    }

    /**
     * A role of TEACHER, matched case-sensitively, wins. Any other role, or none, falls back to
     * the isTeacher field, so role STUDENT with isTeacher true still returns true.
     */
    public boolean isTeacher() {
        if (role != null) {
            if ("TEACHER".equals(role))
                return true;
        }
        return isTeacher;
    }

    /**
     * Unlike the visibility methods, this returns false when no user is logged in. It is true only
     * when answer_user is non-empty and equals the current user's id.
     */
    public boolean isCurrentUserAnswer() {
        return !TextUtils.isEmpty(this.answer_user)&&UserInfoBiz.getInstance().getUserInfo()!=null&&this.answer_user.equals(UserInfoBiz.getInstance().getUserInfo().getId());
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    /**
     * Formats create_date with the pattern yyyy-MM-dd HH:mm through DateUtil. The stored
     * createDateStr is returned only when create_date is null, and it may itself be null.
     */
    public String getCreateDateStr() {
        if (create_date != null) {
            return DateUtil.formatDate(create_date.getTime(), "yyyy-MM-dd HH:mm");
        } else {
            return createDateStr;
        }
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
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
    public Boolean isShowStatus(){
       return SlpFaqConstant.isShowStatus(status);
    }
    public void setAnswer_user_name(String answer_user_name) {
        this.answer_user_name = answer_user_name;
    }
    /**
     * Returns an empty string when there is no voice file, so a bound text field gets no null in
     * that case.
     */
    public String getAudioTime() {
        return voice_file!=null?voice_file.getTime():"";
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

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
        // Rewrites grade only when it starts with four digits and edu_period is exactly P1, P2 or
        // P3 in upper case; for example, grade 1234 with P2 gives 初中-1234级. A lowercase p2, any
        // other period, or a grade such as 七年级 returns grade unchanged.
        if (grade != null && edu_period != null && grade.matches("\\d{4}.*")) {
            if ("P1".equals(edu_period))
                return "小学-" + grade + "级";
            else if ("P2".equals(edu_period))
                return "初中-" + grade + "级";
            else if ("P3".equals(edu_period))
                return "高中-" + grade + "级";
        }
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
        // Maps the stored title code to its name through the professional-title code table only
        // when role is exactly TEACHER. For any other role the result is an empty string, whatever
        // the stored code.
        if ("TEACHER".equals(role))
            return SlpDataStoreFactory.getItemName(CodeTable.PROFESSIONAL_TITLE, professional_title);
        else
            return "";
    }

    public void setProfessional_title(String professional_title) {
        this.professional_title = professional_title;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachInfo> attachments) {
        this.attachments = attachments;
    }

    public int getTeach_years() {
        return teach_years;
    }

    public void setTeach_years(int teach_years) {
        this.teach_years = teach_years;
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
    /**
     * 判断附件回复是否可见
     */
    public boolean isShowResRecycler() {
        return attachments != null && attachments.size() > 0;
    }
    public boolean isShowRecommendRecycler() {
        return recomendResources != null && recomendResources.size() > 0;
    }
}
