/*
 * One entry of a user's answer list as parsed from JSON, with unknown properties ignored. It
 * carries the answer's own id, text and date, and also the id, title and asker of the question it
 * answers, so a row can lead back to that question.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An answer in a user's answer list, with the question it answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerSummaryInfo {
    private String answer_id;
    /**
     * A question id and an asker id are what QuestionNavigator.openQuestionDetail takes. It
     * compares the asker id with the current user to choose between the asker's own detail screen
     * and the one for other users.
     */
    private String question_id;
    private String question_title;
    private long ask_user_id;
    private String content;
    /**
     * Kept as the raw string from the server. CommonUtils2.formatDate turns such strings into
     * display text and returns "" for empty ones.
     */
    private String create_date;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public long getAsk_user_id() {
        return ask_user_id;
    }

    public void setAsk_user_id(long ask_user_id) {
        this.ask_user_id = ask_user_id;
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
}
