/*
 * A received alarm, which also carries a local id.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

public interface IReceiveAlarm extends IAlarm {
    long getAlarmLocalID();
}
