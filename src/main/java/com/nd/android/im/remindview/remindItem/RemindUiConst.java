/*
 * Holds shared defaults: a duration of 15, and an expiry of 15 * 60, which is 900.
 */
package com.nd.android.im.remindview.remindItem;

public class RemindUiConst {

    /**
     * 默认当前时间的提前提醒描述
     */
    public static final int DEFAULT_REMINDER_DURATION = 15;

    /**
     * 默认的提前提醒时间
     */
    public static final int DEFAULT_REMIND_EXPIRED = 15 * 60;

}
