/*
 * Acts on a remind kept on the server: finish, pause and restart each come as an Observable and as
 * a blocking call that throws DaoException.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.smartcan.frame.exception.DaoException;
import rx.Observable;

public interface IOnlineRemind extends IRemind {
    Observable<Boolean> finish();

    Boolean finishSync() throws DaoException;

    Observable<Boolean> pause();

    Boolean pauseSync() throws DaoException;

    Observable<Boolean> restart();

    Boolean restartSync() throws DaoException;

}
