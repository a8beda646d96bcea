/*
 * Adds and lists reminds kept on the device, each as an Observable and as a blocking call. A
 * cyclic remind is made from a cron expression and a start time, and a one-off remind from its
 * next fire time; reminds are listed all at once or as a page chosen by offset and limit.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import android.content.Context;
import java.util.List;
import rx.Observable;

public interface ILocalRemindList {
    Observable<ILocalRemind> addCyclicRemind(Context pContext, String pCronExpression, long pStartTime);

    ILocalRemind addCyclicRemindSync(Context pContext, String pCronExpression, long pStartTime);

    Observable<ILocalRemind> addNotCyclicRemindAsync( Context pContext, long pNextFireTime);

    ILocalRemind addNotCyclicRemindSync(Context pContext, long pNextFireTime);

    Observable<List<ILocalRemind>> getAllRemindsAsync();

    List<ILocalRemind> getAllRemindsSync();

    Observable<List<ILocalRemind>> getRemindsAsync(int pOffset, int pLimit);

    List<ILocalRemind> getRemindsSync(int pOffset, int pLimit);
}
