/*
 * Holds two sets of the same three settings: a limit, an allow flag and an effective time. One set
 * is plain and the other is prefixed current. Both are serializable data reached through getters
 * and setters. No logic relates the two sets; each value is stored and returned as given, with 0
 * and false as defaults.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;

/**
 * 导师申请当前限制设置与默认设置
 */
public class MasterSubscribeTimeLimitBean implements Serializable{
    private int time_limit;//辅导时间限制
    private int current_time_limit;
    private boolean is_allow;//辅导时间是否开启，默认false
    private boolean current_is_allow;//该时间是否开启
    private long effective_time;//限制生效时间
    private long current_effective_time; //当前限制时间

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public int getCurrent_time_limit() {
        return current_time_limit;
    }

    public void setCurrent_time_limit(int current_time_limit) {
        this.current_time_limit = current_time_limit;
    }

    /**
     * Named is_allow, unlike its partner isCurrent_is_allow, so callers must use this exact name
     * for the plain flag.
     */
    public boolean is_allow() {
        return is_allow;
    }

    public void setIs_allow(boolean is_allow) {
        this.is_allow = is_allow;
    }

    public boolean isCurrent_is_allow() {
        return current_is_allow;
    }

    public void setCurrent_is_allow(boolean current_is_allow) {
        this.current_is_allow = current_is_allow;
    }

    public long getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(long effective_time) {
        this.effective_time = effective_time;
    }

    public long getCurrent_effective_time() {
        return current_effective_time;
    }

    public void setCurrent_effective_time(long current_effective_time) {
        this.current_effective_time = current_effective_time;
    }
}
