/*
 * Declares the server calls that add user ids to, or remove them from, the black list and the
 * white list for queryUid. Both lists can also be read page by page with offset and limit.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserListInfo;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

public interface IUserHttpService {
    UserListInfo addToBlackList(String queryUid, List<Long> acl) throws DaoException;

    UserListInfo addToWhiteList(String queryUid, List<Long> acl) throws DaoException;

    UserListInfo delFromBlackList(String queryUid, List<Long> acl) throws DaoException;

    UserListInfo delFromWhiteList(String queryUid, List<Long> acl) throws DaoException;

    UserBriefInfoList getBlackList(String queryUid, int offset, int limit) throws DaoException;

    UserBriefInfoList getWhiteList(String queryUid, int offset, int limit) throws DaoException;
}
