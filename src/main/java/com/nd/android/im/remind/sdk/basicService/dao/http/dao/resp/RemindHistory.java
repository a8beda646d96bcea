/*
 * One entry in a reminder's status history, giving the user id, status and update time as strings
 * from the matching JSON keys.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 任务添加操作历史的信息.
 */
public class RemindHistory {
    @JsonProperty("user_id")
    private String mUid;

    @JsonProperty("status")
    private String mStatus;

    @JsonProperty("update_time")
    private String mUpdateTime;

    /**
     * Unlike the other fields it carries no key annotation and has a setter, so callers fill it in
     * after the entry is read.
     */
    private String mName;

    public RemindHistory() {

    }

    public String getUid() {
        return mUid;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
