/*
 * A full question as parsed from JSON, with unknown properties ignored. It holds the asker, the
 * text, attachments, all answers and the adopted answer. QuestionNavigator.navigateToPost writes
 * the whole object back to JSON through its getters to hand it to the editor, so every field goes
 * into that intent extra, answers included.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 问题详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionDetailInfo {
    /**
     * Compared with the current user's id when opening a detail screen, to choose the asker's own
     * screen.
     */
    private long ask_user_id;
    private String ask_user_name;
    private String question_id;
    private String title;
    private String content;
    private String course;
    private String create_date;
    private List<AttachInfo> attachments;
    /**
     * Each entry is an AnswerDetailInfo like those shown by the answer list adapter. It is null
     * when absent.
     */
    private List<AnswerDetailInfo> answers;
    /**
     * A separate object from the answers list, and null when the JSON has none.
     */
    private AnswerDetailInfo accepted_answer;

    public long getAsk_user_id() {
        return ask_user_id;
    }

    public void setAsk_user_id(long ask_user_id) {
        this.ask_user_id = ask_user_id;
    }

    public String getAsk_user_name() {
        return ask_user_name;
    }

    public void setAsk_user_name(String ask_user_name) {
        this.ask_user_name = ask_user_name;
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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachInfo> attachments) {
        this.attachments = attachments;
    }

    public List<AnswerDetailInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerDetailInfo> answers) {
        this.answers = answers;
    }

    public AnswerDetailInfo getAccepted_answer() {
        return accepted_answer;
    }

    public void setAccepted_answer(AnswerDetailInfo accepted_answer) {
        this.accepted_answer = accepted_answer;
    }
}
