package com.nd.slp.exam.teacher.intf;

/**
 * 超时监听器
 */
public interface OverTimeListener {
    /**
     * 超时
     */
    public void onOvertime();
}
