// Stand-in for the maker's user cache (com.nd.smartcan.accountclient): users as UCManager reads them.
package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

public final class UCUserCacheManager {
    private static final UCUserCacheManager INSTANCE = new UCUserCacheManager();

    private UCUserCacheManager() {
    }

    public static UCUserCacheManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user when the id is theirs; other users are not kept in memory here. */
    public User userInfoFromMemoryWithUid(long uid) {
        return UCManager.getInstance().getCurrentUserId() == uid && uid != 0 ? UCManager.getInstance().getCurrentUser().getUser() : null;
    }

    public User userInfoSyncWithUid(long uid) throws DaoException {
        return UCManager.getInstance().getUserById(uid, null);
    }
}
