/*
 * A received alarm still running. It can be finished, can finish its origin remind, or can be put
 * off by pDelaySecond.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm;

import android.content.Context;
import rx.Observable;

public interface IRecvRunningAlarm extends IReceiveAlarm {
    Observable<Boolean> finish();

    Observable<Boolean> finishOriginRemind();

    Observable<Boolean> remindMeLater(Context pContext, int pDelaySecond);
}
