/*
 * Four counters of the current user's question-and-answer activity. Each is a plain int that stays
 * 0 unless set, with getters and setters that read and write the field directly.
 */
package com.nd.android.slp.student.partner.entity;

public class MyStatisticsInfo {
    //我发的问题 的数量
    private int ask_count;
    //我接受的回答数量
    private int accept_count;
    //回答别人的问题的 个数
    private int answer_count;
    //我支持了回帖 的数量。
    private int support_count;

    /**
     * The accessor pairs are ordered differently from the field declarations; order has no effect.
     */
    public int getAccept_count() {
        return accept_count;
    }

    public void setAccept_count(int accept_count) {
        this.accept_count = accept_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }
}
