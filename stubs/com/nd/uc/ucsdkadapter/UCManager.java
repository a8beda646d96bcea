// Stand-in for the maker's UC SDK adapter: the signed-in user, as the sign-in stand-in (com.nd.smartcan.accountclient) keeps it.
package com.nd.uc.ucsdkadapter;

import com.nd.smartcan.accountclient.CurrentUser;

public final class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public CurrentUser getCurrentUser() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUser();
    }

    public long getCurrentUserId() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
    }
}
