/*
 * Holds shared string constants: a live class business type and a sign-up state change event name.
 */
package com.nd.slp.activroom;

/**
 * 常量类
 */
public final class Constants {

    public static String BIZ_TYPE_LIVE_CLASS = "BIZ_TYPE_LIVE_CLASS";
    /**
     * 事件报名状态发生变化
     */
    public final static String EVENT_SIGN_UP_STATE_CHANGE = "EVENT_SIGN_UP_STATE_CHANGE";
}
