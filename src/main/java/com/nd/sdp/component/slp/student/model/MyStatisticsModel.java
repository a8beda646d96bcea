/*
 * Bean of four int counters for asks, answers, accepts and supports, each with a plain getter and
 * setter. Values are stored as given with no range check, and counters never set read as 0.
 */
package com.nd.sdp.component.slp.student.model;

public class MyStatisticsModel {

    private int ask_count;
    private int answer_count;
    private int accept_count;
    private int support_count;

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
}
