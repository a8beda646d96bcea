/*
 * Holds a school's chat setting as read by Jackson. Because status is a primitive int, a reply
 * that lacks it leaves the value at 0, the same as an explicit 0.
 */
package com.nd.android.slp.student.partner.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 学校的聊天配置: status 0 turns chat and asking off
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolConfigResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
