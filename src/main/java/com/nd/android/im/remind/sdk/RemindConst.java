/*
 * Holds constants shared by the remind SDK; the two reminder defaults are used when server alarms
 * lack their own settings and no config provides them.
 */
package com.nd.android.im.remind.sdk;

public class RemindConst {
    /**
     * 组件标识
     */
    public static final String COMPONENT_ID = "com.nd.social.remindcomponent";

    /**
     * 业务相关常量
     */
    public static final int DEFAULT_REMINDER_DURATION = 15;

    /**
     * Fifteen minutes in seconds (900), the same fallback AlarmExpireCheck writes out literally
     * before converting it to milliseconds.
     */
    public static final int DEFAULT_REMINDER_EXPIRED = 15 * 60;

    /**
     * 支付成功Key
     */
    public static final String PAY_SUCCESS = "PAYMENT/PAY_SUCCESS";

    public static final String DENTRY_PREFIX = "dentry://";
}
