/*
 * Callback that receives an alarm id together with the change that was dispatched for it.
 */
package com.nd.android.im.remind.appFactory.event;

/**
 * 闹钟变化的监听者
 */
public interface IAlarmChangeListener {
    void onAlarmChanged(String alarmId, DispatchAlarmChanged alarmChanged);
}
