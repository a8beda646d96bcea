// Stand-in for the maker's sign-in service (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

import com.nd.smartcan.core.security.IRequestDelegate;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    private CurrentUser mCurrentUser;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public String getMACContent(IRequestDelegate request, boolean autoRefresh) {
        return null;
    }

    /** The signed-in user; null while nobody is signed in. */
    public synchronized CurrentUser getCurrentUser() {
        return mCurrentUser;
    }

    /** The signed-in user's id, 0 while nobody is signed in. */
    public long getCurrentUserId() {
        CurrentUser user = getCurrentUser();
        return user == null ? 0 : user.getUserId();
    }
}
