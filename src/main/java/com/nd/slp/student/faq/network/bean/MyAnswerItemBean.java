/*
 * Serializable record of one answer with eleven fields, each with a plain getter and setter.
 * Jackson derives each property name from its getter or setter, so getQuestion_id maps to the key
 * question_id and getIs_accepted maps to is_accepted. Renaming any of these methods therefore
 * changes the JSON key it binds to. ignoreUnknown lets extra keys in the payload be skipped
 * instead of failing the whole parse.
 */
package com.nd.slp.student.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One of the student's answers, with the question it answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAnswerItemBean implements Serializable {

    private String question_id;
    private String title;
    private String content;
    private String course;
    private String create_date;
    /**
     * Kept as a string id, not a number, so no numeric conversion happens on parse.
     */
    private String ask_user_id;
    /**
     * An int flag, not a boolean: it reads 0 when the key is absent, and nothing here limits it to
     * 0 or 1.
     */
    private int is_accepted;
    /**
     * Both counts read 0 when their keys are missing; nothing here keeps them non-negative or
     * relates one to the other.
     */
    private int support_count;
    private int oppose_count;
    /**
     * Two separate reasons, one for the answer and one for its question. Each stays null when its
     * key is absent, so code showing them must handle null.
     */
    private String answer_delete_reason;
    private String question_delete_reason;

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

    public String getAsk_user_id() {
        return ask_user_id;
    }

    public void setAsk_user_id(String ask_user_id) {
        this.ask_user_id = ask_user_id;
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

    public String getAnswer_delete_reason() {
        return answer_delete_reason;
    }

    public void setAnswer_delete_reason(String answer_delete_reason) {
        this.answer_delete_reason = answer_delete_reason;
    }

    public String getQuestion_delete_reason() {
        return question_delete_reason;
    }

    public void setQuestion_delete_reason(String question_delete_reason) {
        this.question_delete_reason = question_delete_reason;
    }
}
