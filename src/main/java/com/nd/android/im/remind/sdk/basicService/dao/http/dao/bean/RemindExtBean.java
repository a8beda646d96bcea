/*
 * Serializable "ext" settings object holding a reminder duration, an expiry value and an app
 * detail link, and it is nested in both BaseRemindBean and CreateRemindBean. The link has no
 * setter, so it is filled only from JSON. isValid checks the two numeric settings.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindExtBean implements Serializable {
    @JsonProperty (value = "reminder_duration")
    private int mReminderDuration;

    @JsonProperty (value = "reminder_app_detail_href")
    private String mReminderAppDetailHref;

    @JsonProperty (value = "reminder_expired")
    private int mReminderExpired;

    public RemindExtBean() {
    }

    /**
     * Sets only the two numbers and leaves the detail link null.
     */
    public RemindExtBean(int reminderDuration, int reminderExpired) {
        this.mReminderDuration = reminderDuration;
        this.mReminderExpired = reminderExpired;
    }

    public void setReminderDuration(int reminderDuration) {
        this.mReminderDuration = reminderDuration;
    }

    public void setReminderExpired(int reminderExpired) {
        this.mReminderExpired = reminderExpired;
    }

    @JsonIgnore
    public int getReminderDuration() {
        return mReminderDuration;
    }

    @JsonIgnore
    public String getReminderAppDetailHref() {
        return mReminderAppDetailHref;
    }

    @JsonIgnore
    public int getReminderExpired() {
        return mReminderExpired;
    }

    /**
     * 配置参数是否有效
     *
     * @return true 配置有效
     */
    public boolean isValid() {
        // Returns true only when both duration and expiry are non-zero, so negative values pass
        // and the link is not checked. For example, new RemindExtBean(30, 0) is invalid, while new
        // RemindExtBean(30, 7) is valid.
        return mReminderDuration != 0 && mReminderExpired != 0;
    }
}
