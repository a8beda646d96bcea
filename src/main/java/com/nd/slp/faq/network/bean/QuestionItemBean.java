/*
 * Holds one question as read from JSON: text fields, int counts and flags, attachment beans and
 * nested answers, each with a getter and a setter. Unknown JSON names are skipped because of
 * @JsonIgnoreProperties, so extra server fields do not break reading. No method does more than
 * store or return a field, so unset values keep Java defaults: null for strings, lists and beans,
 * and 0 for ints.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import java.io.Serializable;
import java.util.List;

/**
 * One question as the FAQ service returns it: its text, asker, state, counts, attachments and answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionItemBean implements Serializable {

    /**
     * Jackson derives each property name from the getter and setter names, so getQuestion_id maps
     * to question_id and getIsHighQuality to isHighQuality; renaming a method changes the JSON key
     * it reads.
     */
    private String question_id;
    private String title;
    private String content;
    private String course;
    private String edu_period;
    private String grade;
    private String ask_user_id;
    private String ask_user_name;
    private String school_name;
    /**
     * create_date stays a raw string; nothing here parses or checks it.
     */
    private String create_date;
    private String status;
    private String target_range;
    private String questionType;
    private String assign_teacher_id;
    private String assign_teacher_name;
    /**
     * Ints stay 0 when the JSON lacks them, so a missing count reads the same as none.
     */
    private int answer_count;
    private int answerer_count;
    /**
     * is_del, isHighQuality and isTop are ints rather than booleans, and this class does not
     * define which values mean yes.
     */
    private int is_del;
    private String delete_reason;
    private int isHighQuality;
    private int isTop;
    /**
     * attachments and answers stay null when absent from the JSON, so a reader must check for null
     * before taking a size or iterating.
     */
    private List<AttachmentBean> attachments;
    /**
     * A single voice attachment, held apart from the attachments list.
     */
    private AttachmentBean voice_file;
    /**
     * The accepted answer is held apart from the answers list; nothing here keeps the two in step.
     */
    private AnswerBean accepted_answer;
    private List<AnswerBean> answers;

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

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public void setAsk_user_name(String ask_user_name) {
        this.ask_user_name = ask_user_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTarget_range() {
        return target_range;
    }

    public void setTarget_range(String target_range) {
        this.target_range = target_range;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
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

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getAnswerer_count() {
        return answerer_count;
    }

    public void setAnswerer_count(int answerer_count) {
        this.answerer_count = answerer_count;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    public int getIsHighQuality() {
        return isHighQuality;
    }

    public void setIsHighQuality(int isHighQuality) {
        this.isHighQuality = isHighQuality;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this bean.
     */
    public List<AttachmentBean> getAttachments() {
        return attachments;
    }

    /**
     * Stores the given list as it is, so a later change by the caller shows here.
     */
    public void setAttachments(List<AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    public AttachmentBean getVoice_file() {
        return voice_file;
    }

    public void setVoice_file(AttachmentBean voice_file) {
        this.voice_file = voice_file;
    }

    public AnswerBean getAccepted_answer() {
        return accepted_answer;
    }

    public void setAccepted_answer(AnswerBean accepted_answer) {
        this.accepted_answer = accepted_answer;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    /**
     * Passing null clears the answers, and getAnswers then returns null.
     */
    public void setAnswers(List<AnswerBean> answers) {
        this.answers = answers;
    }
}
