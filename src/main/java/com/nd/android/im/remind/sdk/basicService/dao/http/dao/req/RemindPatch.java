/*
 * Patch body for changing a reminder: a title, a list of alarm contents and a list of strategies,
 * sent under the keys "title", "content" and "strategy". The getters hand back the stored lists
 * themselves rather than copies, so callers can fill a patch in place.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改提醒任务的补丁
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindPatch {

    /**
     * Starts as an empty string rather than null, although setTitle will store a null if given
     * one.
     */
    @JsonProperty("title")
    protected String mTitle = "";

    /**
     * Each list field starts as its own empty ArrayList, so a patch made with the default
     * constructor can be filled through the getters without a null check.
     */
    @JsonProperty("content")
    protected java.util.List<BaseAlarmContent> mContents = new ArrayList<>();

    @JsonProperty("strategy")
    protected java.util.List<BaseRemindStrategy> mStrategies = new ArrayList<>();

    public RemindPatch() {

    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    public void setContents(List<BaseAlarmContent> contents) {
        mContents = contents;
    }

    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    public void setStrategies(List<BaseRemindStrategy> strategies) {
        mStrategies = strategies;
    }

}
