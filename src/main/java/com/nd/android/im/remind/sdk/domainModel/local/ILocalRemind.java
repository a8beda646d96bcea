/*
 * Acts on a remind kept on the device. Finish, pause and restart each come as an Observable and as
 * a blocking boolean call, each given a Context, and the remind reports its next fire time.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import android.content.Context;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import rx.Observable;

public interface ILocalRemind extends IRemind {
    Observable<Boolean> finish(Context pContext);

    boolean finishSync(Context pContext);


    long getNextFireTime();

    long getNextFireTime(long pDuration);

    Observable<Boolean> pauseAsync(Context pContext);

    boolean pauseSync(Context pContext);

    Observable<Boolean> restartAsync(Context pContext);

    boolean restartSync(Context pContext);
}
