/*
 * One question of the partner question list, parsed from JSON with unknown properties ignored.
 * MyQuestionInfo extends it without adding fields, and MyQuestionsAdapter reads title, create_date
 * and answer_count from it.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A question of the partner question list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionInfo {
    private String question_id;
    private String title;
    private String course;
    /**
     * A long, matched in QuestionNavigator against CommonUtils2.getCurrentUserId to choose a
     * detail screen.
     */
    private long ask_user_id;
    private String ask_user_name;
    private String create_date;
    /**
     * Shown through a format string in the question row, and 0 when the JSON leaves it out.
     */
    private int answer_count;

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

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }
}
