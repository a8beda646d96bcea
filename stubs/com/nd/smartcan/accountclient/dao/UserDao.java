// Stand-in for the maker's user data access (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

public interface UserDao {
    List<User> list(long nodeId, long start, int offset, int limit) throws DaoException;

    List<User> search(String condition, long nodeId, long order, int offset, int limit) throws DaoException;

    List<User> search(String condition, String field, long nodeId, long order, int offset, int limit) throws DaoException;

    List<User> search(String condition, String field, long nodeId, long order, int offset, int limit,
                      Map<String, String> extra) throws DaoException;

    List<User> search(String condition, int pageSize, int page) throws DaoException;

    User get(long uid, String field) throws DaoException;

    User get(long uid, String field, boolean localAndRemote) throws DaoException;

    List<User> getUserInfo(long[] ids, String realm) throws DaoException;

    void triggerSynchronize(long nodeId) throws DaoException;

    List<User> listAll(long nodeId, int offset, int limit, boolean savePassword) throws DaoException;

    User setCurrentNode(long nodeId, long orgId, long uid) throws DaoException;

    User getUserDetailFromCache(long uid, String realm);

    void getUserInfo(long uid, String realm, boolean force, IDataRetrieveListener<User> listener);
}
