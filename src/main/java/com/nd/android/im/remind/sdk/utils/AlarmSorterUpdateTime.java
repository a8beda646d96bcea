/*
 * Orders alarms by update time, latest first, by comparing the right alarm's time against the
 * left's; neither time may be null.
 */
package com.nd.android.im.remind.sdk.utils;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.Comparator;

/**
 * 按缺省顺序:更新时间逆向排序
 *
 */
public class AlarmSorterUpdateTime implements Comparator<IAlarm> {

    @Override
    public int compare(IAlarm il, IAlarm ir) {
        final int ret = ir.getUpdateTime().compareTo(il.getUpdateTime());
        return (ret);
    }


}
