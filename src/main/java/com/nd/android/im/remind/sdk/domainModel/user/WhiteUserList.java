/*
 * Whitelist side, mirroring BlackUserList. Add, delete and paged fetch go to the server through
 * the user HTTP service, and the results are copied into the shared UserCache under this business
 * code. There, whitelist writes also clear the same IDs from the blacklist.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserListInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 白名单接口
 */
public class WhiteUserList extends RemindReqUserList {
    public WhiteUserList(String bizCode) {
        super(bizCode);
    }

    public WhiteUserList() {
    }

    @Override
    protected List<RemindReqUser> doAdd(List<Long> pUserIDs) throws DaoException {
        // Returned users come from the response IDs; when the response has no user list, the cache
        // is untouched and an empty list is returned.
        UserListInfo resInfo = getHttpService().addToWhiteList(mBizCode, pUserIDs);
        List<RemindReqUser> retUsers = new ArrayList<RemindReqUser>();

        if (resInfo.getUsers() != null) {
            for (Long id : resInfo.getUsers()) {
                RemindReqUser user = new WhiteUser(mBizCode, id);
                retUsers.add(user);
            }
            UserCache.getInstance().addWhiteUsers(mBizCode, retUsers);
        }
        return retUsers;
    }

    @Override
    protected List<RemindReqUser> doDel(List<Long> pUserIDs) throws DaoException {
        UserListInfo resInfo = getHttpService().delFromWhiteList(mBizCode, pUserIDs);
        List<RemindReqUser> retUsers = new ArrayList<RemindReqUser>();

        if (resInfo.getUsers() != null) {
            for (Long id : resInfo.getUsers()) {
                RemindReqUser user = new WhiteUser(mBizCode, id);
                retUsers.add(user);
            }
            // Removal uses the requested IDs, not the response ones, and runs only when the
            // response carries a user list.
            UserCache.getInstance().removeWhiteUsers(mBizCode, pUserIDs);
        }
        return retUsers;
    }
    @Override
    public RemindReqUser getUser(Long pUserID) {
        // Cache-only lookup that returns null until the whitelist is loaded or the user is added.
        return UserCache.getInstance().getWhiteUser(mBizCode, pUserID);
    }

    @Override
    public Observable<List<RemindReqUser>> getUserList() {
        // Fetches when the cache has no whitelist or this instance has not yet loaded. The
        // empty-list branch stores a non-null list so later calls can use the cache.
        if (UserCache.getInstance().getWhiteUsers(mBizCode) == null || !mLoadSuccess) {
            return getUserListFromNet().map(new Func1<List<RemindReqUser>, List<RemindReqUser>>() {
                @Override
                public List<RemindReqUser> call(List<RemindReqUser> remindReqUsers) {
                    mLoadSuccess = true;
                    if (remindReqUsers != null && remindReqUsers.size() > 0) {
                        UserCache.getInstance().setWhiteUsers(mBizCode, remindReqUsers);
                    } else {
                        UserCache.getInstance().setWhiteUsers(mBizCode, new ArrayList<RemindReqUser>());
                    }
                    return remindReqUsers;
                }
            });
        }
        // Emits the cached list itself, read when getUserList is called rather than at
        // subscription.
        return Observable.just(UserCache.getInstance().getWhiteUsers(mBizCode));
    }

    @Override
    protected UserBriefInfoList getUserList(int startIndex, int pageSize) throws DaoException {
        UserBriefInfoList userBriefInfos = getHttpService().getWhiteList(mBizCode, startIndex, pageSize);
        return userBriefInfos;
    }

    @Override
    protected RemindReqUser generateUser(long userId) {
        return new WhiteUser(mBizCode, userId);
    }
}
