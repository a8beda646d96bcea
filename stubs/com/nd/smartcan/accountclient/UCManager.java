// Stand-in for the maker's sign-in service (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

import com.nd.smartcan.core.security.IRequestDelegate;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public String getMACContent(IRequestDelegate request, boolean autoRefresh) {
        return null;
    }
}
