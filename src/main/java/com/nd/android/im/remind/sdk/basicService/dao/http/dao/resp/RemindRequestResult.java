/*
 * Response to a reminder-request call, holding the identifier the server returns under the JSON
 * key "task_id".
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 创建提醒请求后返回值
 */
public class RemindRequestResult {


    @JsonProperty("task_id")
    private String mRequestID;


    public RemindRequestResult() {

    }

    public String getRequestID() {
        return mRequestID;
    }

    public void setRequestID(String requestID) {
        mRequestID = requestID;
    }
}
