/*
 * A created alarm still running, which can be rolled back.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

import rx.Observable;

public interface ICreateRunningAlarm extends ICreateAlarm {
    Observable<Boolean> rollback();
}
