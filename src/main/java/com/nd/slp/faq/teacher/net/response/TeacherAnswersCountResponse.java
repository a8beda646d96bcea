/*
 * Holds a teacher's question-and-answer counters as a flat data object that Jackson fills through
 * the no-argument constructor and setters. Every getter returns its field unchanged.
 */
package com.nd.slp.faq.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped, so extra server fields do not fail the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeacherAnswersCountResponse {
    /**
     * Absent keys leave these ints at 0.
     */
    private int ask_count;
    private int answer_count;
    private int accept_count;
    private int support_count;
    /**
     * This is taken as delivered in the response; nothing here computes it from accept_count and
     * answer_count.
     */
    private int accept_percent;

    public TeacherAnswersCountResponse() {
    }

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getAccept_count() {
        return accept_count;
    }

    public void setAccept_count(int accept_count) {
        this.accept_count = accept_count;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public int getAccept_percent() {
        return accept_percent;
    }

    public void setAccept_percent(int accept_percent) {
        this.accept_percent = accept_percent;
    }
}
