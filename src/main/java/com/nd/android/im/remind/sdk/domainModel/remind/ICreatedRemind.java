/*
 * Changes a remind the user created. modify sets the title, contents and strategies as an
 * Observable or as a blocking call, and only the blocking form has an overload that also sets
 * modalities, duration and expiry. rollback comes in both forms too, and the blocking calls throw
 * DaoException.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;
import rx.Observable;

public interface ICreatedRemind extends IOnlineRemind {
    Observable<Boolean> modify(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies);

    Boolean modifySync(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies) throws DaoException;

    Boolean modifySync(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies, List<String> pModalities, int pDuration, int pExpired) throws DaoException;

    Observable<Boolean> rollback();

    Boolean rollbackSync() throws DaoException;
}
