/*
 * A received alarm that has finished and can be deleted.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

import rx.Observable;

public interface IRecvFinishedAlarm extends IReceiveAlarm {
    Observable<Boolean> delete();
}
