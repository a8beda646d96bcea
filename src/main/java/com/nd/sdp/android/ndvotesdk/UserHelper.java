/*
 * Static helpers that read the signed-in user from UCManager; the holder class creates the single
 * instance lazily, on the first getInstance call.
 */
package com.nd.sdp.android.ndvotesdk;

import com.nd.smartcan.accountclient.UCManager;

public class UserHelper {


    /**
     * Yields 0 when there is no current user or it holds no user record.
     */
    public static long getUid(){
        if (UCManager.getInstance().getCurrentUser() != null &&
                UCManager.getInstance().getCurrentUser().getUser() != null){
           return UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        return 0;
    }
    public static boolean isGuestMode(){
        return UCManager.getInstance().isGuest();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 单例模式
    ///////////////////////////////////////////////////////////////////////////
    private UserHelper(){
    }
    public static UserHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }
    /**
     * This class is loaded, and INSTANCE is built, only on first access.
     */
    private static class SingletonHolder{
        public static final UserHelper INSTANCE = new UserHelper();
    }
}
