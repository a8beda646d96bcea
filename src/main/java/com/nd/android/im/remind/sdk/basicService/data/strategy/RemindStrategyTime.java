/*
 * Describes when a reminder fires: a cron expression, a cyclic flag, a custom flag, and a start
 * and end time. The times are held as strings in the JSON; callers set and read them as long
 * values, which TimeUtils converts to and from those strings.
 */
package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;

/**
 * 时间策略对象
 */
public class RemindStrategyTime extends BaseRemindStrategy {

    //自定义标志--非自定义
    public  final static int NON_CUSTOM = 0;
    //自定义标志--自定义
    public  final static int CUSTOM = 1;
    //周期重复标志--重复
    public  final static int CYCLIC = 1;
    //周期重复标志--仅一次
    public  final static int NON_CYCLIC = 0;

    @JsonProperty("cron_expression")
    private String mCronExpression = "";
    /**
     * Holds CYCLIC or NON_CYCLIC; CYCLIC shares the value 1 with CUSTOM, so the two flags must not
     * be mixed up.
     */
    @JsonProperty("is_cyclic")
    private int mIsCyclic = NON_CYCLIC;
    @JsonProperty("start_time")
    private String mStartTime = "";
    @JsonProperty("end_time")
    private String mEndTime = "";
    /**
     * Holds CUSTOM or NON_CUSTOM; when left unset it is 0, which equals NON_CUSTOM.
     */
    @JsonProperty("custom")
    private int mCustom;

    @JsonIgnore
    public String getCronExpression() {
        return mCronExpression;
    }

    @JsonIgnore
    public int getIsCyclic() {
        return mIsCyclic;
    }

    @JsonIgnore
    public void setCronExpression(String cronExpression)
    {
        mCronExpression = cronExpression;
    }

    @JsonIgnore
    public void setIsCyclic(int isCyclic)
    {
        mIsCyclic = isCyclic;
    }

    @JsonIgnore
    public void setStartTime(long startTime) {
        mStartTime = TimeUtils.getTimeString(startTime);
    }

    @JsonIgnore
    public void setEndTime(long endTime) {
        mEndTime = TimeUtils.getTimeString(endTime);
    }
    /**
     * Returns the stored string unchanged, unlike getStartTime, which converts it back to a long.
     */
    @JsonIgnore
    public  String getStartTimeString() {
        return mStartTime;
    }
    @JsonIgnore
    public  String getEndTimeString() {
        return mEndTime;
    }

    /**
     * Parses the stored string through TimeUtils on each call; no value is cached.
     */
    @JsonIgnore
    public  long getStartTime()
    {
        return TimeUtils.getTimeByString(mStartTime);
    }

    @JsonIgnore
    public  long getEndTime() {
        return TimeUtils.getTimeByString(mEndTime);
    }

    @JsonIgnore
    public int getCustom() {
        return mCustom;
    }

    @JsonIgnore
    public void setCustom(int custom) {
        mCustom = custom;
    }
}
