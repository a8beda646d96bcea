// Stand-in for the maker's UC client SDK (com.nd.sdp.android.uc.client): its helper over the signed-in user.
package com.nd.sdp.android.uc.client.util;

import com.nd.smartcan.accountclient.UCManager;

public final class UCManagerUtil {
    private UCManagerUtil() {
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static long getUserId() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
