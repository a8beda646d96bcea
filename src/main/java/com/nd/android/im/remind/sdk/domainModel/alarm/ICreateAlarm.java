/*
 * Marks an alarm as one the current user created.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

public interface ICreateAlarm extends IAlarm {
}
