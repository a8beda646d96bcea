/*
 * Response to reminder create, modify and state-change calls, holding the identifier read from the
 * JSON key "reminder_id".
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 创建提醒后返回的值
 */
public class RemindResult {


    @JsonProperty("reminder_id")
    private String mRemindID;


    public RemindResult() {

    }

    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(String remindID) {
        mRemindID = remindID;
    }
}
