package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 问题详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionDetailInfo {
    private long ask_user_id;
    private String ask_user_name;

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
}
