/*
 * Holds four int counters for asks, answers, accepts and supports, each with a getter and setter.
 * As primitives they read 0 until set and can't hold null. Nothing here checks for negatives or
 * ties one counter to another.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

public class MyStatisticeModel {

    private int ask_count;
    private int answer_count;
    private int accept_count;
    private int support_count;

    public MyStatisticeModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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
}
