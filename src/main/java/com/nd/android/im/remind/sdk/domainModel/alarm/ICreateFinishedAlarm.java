/*
 * A created alarm that has finished and can only be deleted.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

import rx.Observable;

public interface ICreateFinishedAlarm extends ICreateAlarm {
    Observable<Boolean> delete();
}
