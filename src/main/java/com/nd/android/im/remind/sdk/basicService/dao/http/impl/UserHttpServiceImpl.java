/*
 * Manages a user's white and black lists over HTTP. Each method builds a UserListDao for queryUid
 * and forwards the call to it, so the user is fixed per DAO and this class keeps no state. The add
 * and remove calls take a list of numeric user ids and return a UserListInfo. The two getters page
 * through a list using offset and limit.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.IUserHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.UserListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserListInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 用户黑白名单 http 服务的实现类
 */
public class UserHttpServiceImpl implements IUserHttpService {

    /**
     * acl is passed through as is; what happens with duplicates or an empty list is decided by the
     * DAO.
     */
    @Override
    public UserListInfo addToWhiteList(String queryUid, List<Long> acl) throws DaoException {
        UserListDao dao = new UserListDao(queryUid);
        return dao.addToWhiteList(acl);
    }

    @Override
    public UserListInfo delFromWhiteList(String queryUid, List<Long> acl) throws DaoException {
        UserListDao dao = new UserListDao(queryUid);
        return dao.delFromWhiteList(acl);
    }

    @Override
    public UserListInfo addToBlackList(String queryUid, List<Long> acl) throws DaoException {
        UserListDao dao = new UserListDao(queryUid);
        return dao.addToBlackList(acl);
    }

    @Override
    public UserListInfo delFromBlackList(String queryUid, List<Long> acl) throws DaoException {
        UserListDao dao = new UserListDao(queryUid);
        return dao.delFromBlackList(acl);
    }

    /**
     * getWhiteList and getBlackList return brief user info for one page only, not the whole list.
     */
    @Override
    public UserBriefInfoList getWhiteList(String queryUid, int offset, int limit)
            throws DaoException {
        UserListDao dao = new UserListDao(queryUid);
        return dao.getWhiteList(offset, limit);
    }

    @Override
    public UserBriefInfoList getBlackList(String queryUid, int offset, int limit)
            throws DaoException {
        UserListDao dao = new UserListDao(queryUid);
        return dao.getBlackList(offset, limit);
    }
}
