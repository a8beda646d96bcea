/*
 * Implements the account client's user DAO on top of the organization manager from Org. User
 * lookups by id, id array or keyword are answered from organization user records that AuthUtil
 * converts to account client Users. Organization failures are logged and rethrown as DaoException
 * with code 1000. Most other operations throw the shared unsupported-operation exception, and the
 * map-based search returns null.
 */
package com.nd.sdp.uc.adapter.auth;

import android.util.Log;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthUserDao implements UserDao {

    private static final String TAG = "AuthUserDao";

    @Override
    public List<User> list(long nodeId, long start, int offset, int limit) throws DaoException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public List<User> search(String condition, long nodeId, long order, int offset, int limit) throws DaoException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public List<User> search(String condition, String field, long nodeId, long order, int offset, int limit) throws DaoException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public List<User> search(String condition, String field, long nodeId, long order, int offset, int limit, Map<String, String> map) throws DaoException {
        return null;
    }

    @Override
    public List<User> search(String condition, int pageSize, int page) throws DaoException {
        // Turns the page number into a zero-based offset: page 2 with pageSize 20 starts at 40,
        // and a negative product such as page -1 is clamped to 0.
        int start = page * pageSize;
        start = start < 0 ? 0 : start;
        try {
            // Node id 0 and the flag true are passed to the org manager as given; the result goes
            // through the list converter, so a null result becomes an empty list.
            return convertOrgUserToUcUser(Org.getIOrgManager().searchChildUserInfo(0, condition, true, start, pageSize));
        } catch (OrgException e) {
            Logger.e(TAG, "获取组织用户失败，e=" + e.getMessage());
            throw new DaoException(1000, e.getMessage());
        }
    }

    @Override
    public User get(long uid, String field) throws DaoException {
        // Delegates with localAndRemote false, which the three-argument overload does not read.
        return get(uid, field, false);
    }

    @Override
    public User get(long uid, String field, boolean localAndRemote) throws DaoException {
        // The field and localAndRemote arguments are not used; the lookup always passes 0 with the
        // uid. A null UserInfo throws DaoException 1000 directly, since it is not an OrgException
        // and is not caught below.
        try {
            UserInfo userInfo = Org.getIOrgManager().getUserInfo(0, uid);
            if (userInfo == null) {
                throw new DaoException(1000, "用户为空");
            }
            return AuthUtil.convertOrgUserToUcUser(userInfo, null);
        } catch (OrgException e) {
            Logger.e(TAG, "获取组织用户失败，e=" + e.getMessage());
            // Unlike the other methods, the message here is the full stack trace text, not just
            // the exception message.
            throw new DaoException(1000, Log.getStackTraceString(e));
        }
    }

    @Override
    public List<User> getUserInfo(long[] ids, String str) throws DaoException {
        // A null or empty id array returns null, not an empty list.
        if (ids == null || ids.length < 1) {
            return null;
        }
        // Boxes each primitive id into a List<Long> for getUserInfos; duplicate ids are passed
        // through as they are.
        List<Long> uidList = new ArrayList<>();
        for (long id : ids) {
            uidList.add(id);
        }
        try {
            return convertOrgUserToUcUser(Org.getIOrgManager().getUserInfos(uidList));
        } catch (OrgException e) {
            Logger.e(TAG, "获取组织用户失败，e=" + e.getMessage());
            throw new DaoException(1000, e.getMessage());
        }
    }

    @Override
    public void triggerSynchronize(long nodeId) throws DaoException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public List<User> listAll(final long nodeId, int offset, int limit, boolean savePassword) throws DaoException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public User setCurrentNode(long nodeId, long orgId, long uid) throws DaoException {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public User getUserDetailFromCache(long l, String s) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    @Override
    public void getUserInfo(long l, String s, boolean b, IDataRetrieveListener<User> iDataRetrieveListener) {
        throw AuthUtil.newUnsupportedOperationException();
    }

    /**
     * Converts each entry with a null target, so each non-null entry becomes a fresh User and a
     * null entry adds null; a null input list gives an empty list.
     */
    private static List<User> convertOrgUserToUcUser(List<UserInfo> userInfoList) {
        List<User> userList = new ArrayList<>();
        if (userInfoList != null) {
            for (UserInfo userInfo : userInfoList) {
                userList.add(AuthUtil.convertOrgUserToUcUser(userInfo, null));
            }
        }
        return userList;
    }

}
