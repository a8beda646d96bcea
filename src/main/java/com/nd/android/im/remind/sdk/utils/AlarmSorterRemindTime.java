/*
 * Orders alarms by remind time, earliest first, using the natural ordering of what getRemindTime
 * returns; neither time may be null.
 */
package com.nd.android.im.remind.sdk.utils;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.Comparator;

/**
 * 按缺省顺序:提醒时间正向排序
 *
 */
public class AlarmSorterRemindTime implements Comparator<IAlarm> {

    @Override
    public int compare(IAlarm il, IAlarm ir) {
        final int ret = il.getRemindTime().compareTo(ir.getRemindTime());
        return (ret);
    }


}
