/*
 * Request body carrying a reminder-request decision string under the JSON key "auth_status",
 * unlike the operation classes that use "status". Subclasses preset the value.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提醒进行操作的封装类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindRequestOperation {

    @JsonProperty("auth_status")
    private String mAction;

    public RemindRequestOperation(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }
}
