/*
 * Status query response that wraps the history entries found under the JSON key "items".
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒状态的返回结果
 */
public class RemindStatusResult {

    @JsonProperty("items")
    private List<RemindHistory> mRemindHistories;

    /**
     * Returns a new list on every call, empty when the key was missing. Callers never get null,
     * and changing the result leaves the stored list untouched.
     */
    public List<RemindHistory> getRemindHistories() {
        if (mRemindHistories == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(mRemindHistories);
    }
}
