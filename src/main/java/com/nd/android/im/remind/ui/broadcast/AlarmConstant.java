/*
 * String keys for alarm count, position and info, kept in one place so writers and readers match.
 */
package com.nd.android.im.remind.ui.broadcast;

/**
 * 默认提醒常量
 */
public final class AlarmConstant {

    public static final String ALARM_COUNT = "ALARM_COUNT";

    public static final String ALARM_POSITION = "ALARM_POSITION";

    public static final String ALARM_INFO = "ALARM_INFO";

}
