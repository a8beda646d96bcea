package com.nd.pbl.pblcomponent.command;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The values that the PBL component's requests carry.
 */
public class URLParam {

    /** The signed-in user's id. */
    public static long getUserId() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
