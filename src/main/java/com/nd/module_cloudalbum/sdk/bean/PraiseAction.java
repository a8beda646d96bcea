/*
 * Wraps the single integer "action" field, which Jackson maps while ignoring any other fields.
 */
package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 点赞操作："action": 1 点赞，0 取消
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PraiseAction {
    @JsonProperty("action")
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
