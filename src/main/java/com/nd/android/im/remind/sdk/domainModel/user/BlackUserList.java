/*
 * Blacklist side of the request-user lists. Adds, removals and paged fetches go to the server
 * through the user HTTP service, and the results are mirrored into the shared UserCache under this
 * list's business code. Single-user reads consult only the cache.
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
 * 黑名单接口
 */
public class BlackUserList extends RemindReqUserList {
    public BlackUserList() {
    }

    public BlackUserList(String bizCode) {
        super(bizCode);
    }

    //添加用户，成功的话返回非空，失败返回空
    //pUserIDs：要添加的用户
    //上层需要检测该API是否出错
    @Override
    protected List<RemindReqUser> doAdd(List<Long> pUserIDs) throws DaoException {
        // The returned users are built from the IDs in the server response, not from pUserIDs.
        // UserCache.addBlackUsers also drops them from the whitelist.
        UserListInfo resInfo = getHttpService().addToBlackList(mBizCode, pUserIDs);
        List<RemindReqUser> retUsers = new ArrayList<RemindReqUser>();

        if (resInfo.getUsers() != null) {
            for (Long id : resInfo.getUsers()) {
                RemindReqUser user = new BlackUser(mBizCode, id);
                retUsers.add(user);
            }
            UserCache.getInstance().addBlackUsers(mBizCode, retUsers);
        }
        return retUsers;
    }

    @Override
    protected List<RemindReqUser> doDel(List<Long> pUserIDs) throws DaoException {
        UserListInfo resInfo = getHttpService().delFromBlackList(mBizCode, pUserIDs);
        List<RemindReqUser> retUsers = new ArrayList<RemindReqUser>();

        // When the response has no user list, the cache is left alone and an empty list is
        // returned. Otherwise the cache drops the requested IDs, while the returned users come
        // from the response IDs.
        if (resInfo.getUsers() != null) {
            for (Long id : resInfo.getUsers()) {
                RemindReqUser user = new BlackUser(mBizCode, id);
                retUsers.add(user);
            }
            UserCache.getInstance().removeBlackUsers(mBizCode, pUserIDs);
        }
        return retUsers;
    }

    @Override
    protected UserBriefInfoList getUserList(int startIndex, int pageSize) throws DaoException {
        UserBriefInfoList userBriefInfos = getHttpService().getBlackList(mBizCode, startIndex, pageSize);
        return userBriefInfos;
    }

    @Override
    public RemindReqUser getUser(Long pUserID) {
        // Reads only the cache, so this returns null until the blacklist has been loaded or the
        // user added.
        return UserCache.getInstance().getBlackUser(mBizCode, pUserID);
    }

    @Override
    public Observable<List<RemindReqUser>> getUserList() {
        // mLoadSuccess belongs to this instance while UserCache is shared, so a new instance
        // refetches once even if another instance filled the cache. An empty result is stored as
        // an empty list rather than left null, so the next call takes the cached path.
        if (UserCache.getInstance().getBlackUsers(mBizCode) == null || !mLoadSuccess) {
            return getUserListFromNet().map(new Func1<List<RemindReqUser>, List<RemindReqUser>>() {
                @Override
                public List<RemindReqUser> call(List<RemindReqUser> remindReqUsers) {
                    mLoadSuccess = true;
                    if (remindReqUsers != null && remindReqUsers.size() > 0) {
                        UserCache.getInstance().setBlackUsers(mBizCode, remindReqUsers);
                    } else {
                        UserCache.getInstance().setBlackUsers(mBizCode, new ArrayList<RemindReqUser>());
                    }
                    return remindReqUsers;
                }
            });
        }
        return Observable.just(UserCache.getInstance().getBlackUsers(mBizCode));
    }

    @Override
    protected RemindReqUser generateUser(long userId) {
        return new BlackUser(mBizCode, userId);
    }
}
