// Stand-in for the maker's account data-access factory (com.nd.smartcan.accountclient). Users come through
// UCManager.getUserById; the organisation tree is not in the sign-in stand-in, so its reads fail with DaoException.
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

public class UCDaoFactory {
    private static final UCDaoFactory INSTANCE = new UCDaoFactory();
    private volatile boolean mSynchronized = true;

    /** Makes the DAOs of another user source. */
    public interface NewDao {
        UserDao newUserDao(boolean local);

        OrgNodeDao newOrgNodeDao(boolean local);
    }

    public static UCDaoFactory getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no local user database. */
    public boolean isLocal() {
        return false;
    }

    public void withSynchronized(boolean sync) {
        mSynchronized = sync;
    }

    private static DaoException noOrgTree() {
        return new DaoException(501, "The organisation tree is not in the sign-in stand-in");
    }

    public UserDao newUserDao() {
        return new UserDao() {
            @Override
            public List<User> list(long nodeId, long start, int offset, int limit) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public List<User> search(String condition, long nodeId, long order, int offset, int limit) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public List<User> search(String condition, String field, long nodeId, long order, int offset, int limit) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public List<User> search(String condition, String field, long nodeId, long order, int offset, int limit,
                                     Map<String, String> extra) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public List<User> search(String condition, int pageSize, int page) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public User get(long uid, String field) throws DaoException {
                return UCManager.getInstance().getUserById(uid, field);
            }

            @Override
            public User get(long uid, String field, boolean localAndRemote) throws DaoException {
                return UCManager.getInstance().getUserById(uid, field, localAndRemote);
            }

            @Override
            public List<User> getUserInfo(long[] ids, String realm) throws DaoException {
                return User.getUserInfo(ids, realm);
            }

            @Override
            public void triggerSynchronize(long nodeId) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public List<User> listAll(long nodeId, int offset, int limit, boolean savePassword) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public User setCurrentNode(long nodeId, long orgId, long uid) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public User getUserDetailFromCache(long uid, String realm) {
                return null;
            }

            @Override
            public void getUserInfo(long uid, String realm, boolean force, IDataRetrieveListener<User> listener) {
                try {
                    listener.onServerDataRetrieve(UCManager.getInstance().getUserById(uid, realm, force));
                } catch (DaoException e) {
                    listener.onException(e);
                }
                listener.done();
            }
        };
    }

    public OrgNodeDao newOrgNodeDao() {
        return new OrgNodeDao() {
            @Override
            public List<OrgNode> list(long orgId, long nodeId, int size, int page) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public long getSubNodeAmount(long orgId, long nodeId) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public long getUserAmount(long orgId, long nodeId) throws DaoException {
                throw noOrgTree();
            }
        };
    }

    public OrganizationDao newOrganizationDao() {
        return new OrganizationDao() {
            @Override
            public long getSubNodeAmount(long orgId) throws DaoException {
                throw noOrgTree();
            }

            @Override
            public long getUserAmount(long orgId) throws DaoException {
                throw noOrgTree();
            }
        };
    }
}
