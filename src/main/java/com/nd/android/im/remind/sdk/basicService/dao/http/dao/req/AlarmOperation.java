/*
 * Request body that carries one alarm action as a string under the JSON key "status". Subclasses
 * preset the value, and unknown keys are skipped when a response is read into it.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提醒进行操作的封装类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmOperation {

    @JsonProperty("status")
    private String mAction;

    public AlarmOperation(String action) {
        mAction = action;
    }

    /**
     * Kept out of JSON so the accessor adds no property of its own and the value appears only
     * under "status".
     */
    @JsonIgnore
    public String getAction() {
        return mAction;
    }

    @JsonIgnore
    public void setAction(String action) {
        mAction = action;
    }
}
