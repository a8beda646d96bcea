/*
 * Carries one question's full detail for the teacher FAQ screens and is Serializable, so it can be
 * passed whole between components. Most accessors return fields unchanged. getGrade,
 * getTarget_range, getCreateDateStr and getDelete_reason instead build display text from the
 * stored values, so getters and setters are not symmetric for those fields. Jackson and Gson
 * annotations on selected fields let either library map the snake_case JSON keys.
 */
package com.nd.slp.faq.teacher.net.response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.faq.SlpFaqConstant;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.entity.KnowledgeTagInfo;
import com.nd.android.slp.doubleteacher.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Unknown JSON keys are ignored, so the server can add fields without breaking deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqCenterQuestionDetailResponse implements Serializable {

    private String question_id;
    private String title;
    private String content;
    private String course;
    private String status;
    /**
     * Collections stay null rather than empty when the response omits them.
     */
    private List<AttachInfo> attachments;
    private String ask_user_id;
    private String ask_user_name;
    private String grade;
    private String school_name;
    /**
     * These period codes are the only values getGrade checks when it rewrites a numeric grade into
     * display text.
     */
    private String edu_period;//学段 P1(小学)、  P2(初中)、  P3(高中)
    private String target_range;
    private String assign_teacher_id;
    private String assign_teacher_name;
    private List<KnowledgeTagInfo> tags;//知识点
    private List<PartnerQuestionTagEntity> question_tags;
    private Date create_date;// 创建时间
    /**
     * Used only as a fallback: getCreateDateStr ignores it whenever create_date is set.
     */
    private String createDateStr;
    private FaqCenterAnswerInfo accepted_answer;
    private List<FaqCenterAnswerInfo> answers;
    private boolean isCollection = false;//默认未收藏
    /**
     * Both annotations are present so that Jackson and Gson each bind the snake_case key to this
     * camelCase field.
     */
    @JsonProperty("favorite_id")
    @SerializedName("favorite_id")
    private String favoriteId;
    @JsonProperty("is_top")
    @SerializedName("is_top")
    private int isTop;
    @JsonProperty("is_high_quality")
    @SerializedName("is_high_quality")
    private int isHighQuality;
    private String delete_reason;
    private String audioText;
    /**
     * 语音文件对象
     */
    private AttachInfo voice_file;
    /**
     * Kept separately from delete_reason; isDelete() reads only delete_reason, never this flag.
     */
    private int is_del;

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    /**
     * Returns true only when delete_reason is neither null nor empty, and returns a boxed Boolean.
     */
    public Boolean isDelete() {
        return !TextUtils.isEmpty(delete_reason);
    }

    /**
     * Prepends a fixed label for display. A null reason is concatenated as the text "null", so use
     * getDeleteReason() when the raw value is needed.
     */
    public String getDelete_reason() {
        return "问题原因：" + delete_reason;
    }

    public String getDeleteReason() {
        return delete_reason;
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

    public List<PartnerQuestionTagEntity> getQuestion_tags() {
        return question_tags;
    }

    public void setQuestion_tags(List<PartnerQuestionTagEntity> question_tags) {
        this.question_tags = question_tags;
    }

    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public FaqCenterQuestionDetailResponse() {
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    /**
     * When create_date is set, its epoch millis are formatted with the pattern yyyy-MM-dd HH:mm.
     * Otherwise whatever string was stored through setCreateDateStr is returned, which may be
     * null.
     */
    public String getCreateDateStr() {
        if (create_date != null) {
            return DateUtil.formatDate(create_date.getTime(), "yyyy-MM-dd HH:mm");
        }
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachInfo> attachments) {
        this.attachments = attachments;
    }

    public String getAsk_user_id() {
        return ask_user_id;
    }

    public void setAsk_user_id(String ask_user_id) {
        this.ask_user_id = ask_user_id;
    }

    public String getAsk_user_name() {
        return ask_user_name;
    }

    /**
     * Delegates the decision entirely to SlpFaqConstant based on the raw status string.
     */
    public Boolean isShowStatus() {
        return SlpFaqConstant.isShowStatus(status);
    }

    public void setAsk_user_name(String ask_user_name) {
        this.ask_user_name = ask_user_name;
    }

    /**
     * The rewrite applies only when both fields are non-null, grade begins with four digits (the
     * regex must match the whole string, and ".*" allows any suffix) and edu_period is exactly P1,
     * P2 or P3. For example, grade "2018" with edu_period "P2" gives "初中-2018级". The same grade
     * with "P4", or a grade such as "三年级", is returned unchanged.
     */
    public String getGrade() {
        //年级全数字展示----- 小学-{0}级，初中-{0}级，高中-{0}级。将相应的数字字符串追加到正式返回的字符串之后。
        if (grade != null && edu_period != null) {
            if (grade.matches("\\d{4}.*")) {
                if ("P1".equals(edu_period)) {
                    return "小学-" + grade + "级";
                } else if ("P2".equals(edu_period)) {
                    return "初中-" + grade + "级";
                } else if ("P3".equals(edu_period)) {
                    return "高中-" + grade + "级";
                }
            }
        }
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    /**
     * Maps the stored code to a visibility label rather than returning it. Null, empty or "all"
     * map to the everyone label. The two *_visible codes are matched case-insensitively, so
     * "STUDENT_VISIBLE" also gives 仅学生可见. Any other value yields an empty string, and the raw code
     * cannot be read back through this getter.
     */
    public String getTarget_range() {
        if (TextUtils.isEmpty(target_range) || target_range.equalsIgnoreCase("all")) {
            return "所有人可见";
        } else if (target_range.equalsIgnoreCase("student_visible")) {
            return "仅学生可见";
        } else if (target_range.equalsIgnoreCase("teacher_visible")) {
            return "仅教师可见";
        }

        return "";
    }

    /**
     * Held as an int, as is isHighQuality, rather than a boolean. No meaning is attached to
     * particular values in this class.
     */
    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsHighQuality() {
        return isHighQuality;
    }

    public void setIsHighQuality(int isHighQuality) {
        this.isHighQuality = isHighQuality;
    }

    public void setTarget_range(String target_range) {
        this.target_range = target_range;
    }

    public String getAssign_teacher_id() {
        return assign_teacher_id;
    }

    public void setAssign_teacher_id(String assign_teacher_id) {
        this.assign_teacher_id = assign_teacher_id;
    }

    public String getAssign_teacher_name() {
        return assign_teacher_name;
    }

    public void setAssign_teacher_name(String assign_teacher_name) {
        this.assign_teacher_name = assign_teacher_name;
    }

    public FaqCenterAnswerInfo getAccepted_answer() {
        return accepted_answer;
    }

    public void setAccepted_answer(FaqCenterAnswerInfo accepted_answer) {
        this.accepted_answer = accepted_answer;
    }

    public List<FaqCenterAnswerInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<FaqCenterAnswerInfo> answers) {
        this.answers = answers;
    }

    public List<KnowledgeTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<KnowledgeTagInfo> tags) {
        this.tags = tags;
    }
}
