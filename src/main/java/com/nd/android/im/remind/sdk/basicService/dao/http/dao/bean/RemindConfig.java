/*
 * Fields are filled only by Jackson from the matching keys, since there are no setters. A key
 * missing from the response leaves its int at 0, and unknown keys are ignored. Callers therefore
 * cannot tell a missing value from a real 0.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 个人的提醒配置网络请求接口返回的数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindConfig {

    @JsonProperty ("setting_id")
    private int mSettingId;

    @JsonProperty ("free_sms_count")
    private int mFreeSmsCount;

    @JsonProperty ("free_voice_count")
    private int mFreeVoviceCount;

    @JsonProperty ("default_reminder_duration")
    private int mDefaultReminderDuration;

    @JsonProperty ("default_reminder_expired")
    private int mDefaultReminderExpired;

    public RemindConfig() {

    }

    public int getSettingId() {
        return mSettingId;
    }

    public int getFreeSmsCount() {
        return mFreeSmsCount;
    }

    public int getFreeVoviceCount() {
        return mFreeVoviceCount;
    }

    public int getDefaultReminderDuration() {
        return mDefaultReminderDuration;
    }

    public int getDefaultReminderExpired() {
        return mDefaultReminderExpired;
    }
}
