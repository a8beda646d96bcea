// Stand-in for the maker's proxy layer (com.nd.sdp.android.proxylayer): the signed-in user, through the sign-in service.
package com.nd.sdp.android.proxylayer.ucProxy;

import com.nd.smartcan.accountclient.UCManager;

public final class UCProxy {
    private UCProxy() {
    }

    public static long getCurrentUserId() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
