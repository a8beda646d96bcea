/*
 * Holds the reply of getSubscribeTimeLimit as a plain serializable bean that only stores values,
 * with no checks or derived logic. Each setting appears twice, once plain and once with a current_
 * prefix. The getters and setters simply read and write the matching field.
 */
package com.nd.slp.student.study.network.bean;

import java.io.Serializable;

/**
 * 订阅时间限制
 */

public class MasterSubscribeTimeLimitBean implements Serializable {

    private int time_limit;
    private int current_time_limit;
    private boolean is_allow;
    private boolean current_is_allow;


    /**
     * Both times are kept as long values; this class never converts or compares them, so their
     * unit is whatever the response supplies.
     */
    private long effective_time;
    private long current_effective_time;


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
