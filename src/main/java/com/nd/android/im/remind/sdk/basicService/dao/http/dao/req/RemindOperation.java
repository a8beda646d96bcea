/*
 * Request body holding one reminder action string, written to JSON under the key "status". Each
 * subclass presets the value, and unknown keys are ignored when the object is read.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提醒进行操作的封装类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindOperation {

    @JsonProperty("status")
    private String mAction;

    public RemindOperation(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }
}
