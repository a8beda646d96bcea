package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

/**
 * A view provider that decides whether an alarm is shown.
 */
public interface ICheckShowViewProvider extends IViewProvider {
    boolean isNeedShowSync(IAlarm alarm);
}
