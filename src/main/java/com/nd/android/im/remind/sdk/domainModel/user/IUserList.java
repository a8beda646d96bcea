/*
 * Keeps remind users by ID. getUser answers at once, while listing, adding or removing one or many
 * users, donotAskRecent and isNeedAsk return Observables.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import java.util.List;
import rx.Observable;

public interface IUserList {
    RemindReqUser getUser(Long pUserID);

    Observable<List<RemindReqUser>> getUserList();

    Observable<RemindReqUser> addUser(Long pUserID);

    Observable<List<RemindReqUser>> addUsers(List<Long> pUserIDs);

    Observable<RemindReqUser> delUser(Long pUserID);

    Observable<List<RemindReqUser>> delUsers(List<Long> pUserIDs);

    Observable<Boolean> donotAskRecent(Long pUserID);

    Observable<Boolean> isNeedAsk(Long pUserID);
}
