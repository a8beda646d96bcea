// Stand-in for the maker's virtual-organisation SDK (com.nd.android.smartcan.vorg): users of the virtual organisation
// by id, through VORGManager.
package com.nd.android.smartcan.vorg.dao;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class UserCacheDao {
    public List<User> getUserInfo(long[] uids, String realm) throws DaoException {
        List<User> users = new ArrayList<>();
        for (long uid : uids) {
            users.add(VORGManager.getInstance().getUserById(uid, realm, false));
        }
        return users;
    }
}
