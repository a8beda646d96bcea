/*
 * Reads the logged-in user from the shared user-info singleton and exposes its numeric ID and real
 * name, with isSelf comparing a given ID against the current one.
 */
package com.nd.android.slp.doubleteacher.util;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;

public class CurrentUserBiz {

    /**
     * 获取当前登录用户ID
     *
     * @return 当前用户ID
     */
    public static long getCurrentUid() {
        // -1 is the fallback when user info is absent or its ID is not a decimal long, so
        // isSelf(-1) returns true in that case.
        long uid = -1;
        try {
            String uidStr = UserInfoBiz.getInstance().getUserInfo().getId();
            uid = Long.parseLong(uidStr);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return uid;
    }

    /**
     * 获取当前登录用户名称
     *
     * @return 当前用户名称
     */
    @Deprecated
    public static String getCurrentUserName() {
        String uname = null;
        try {
            uname = UserInfoBiz.getInstance().getUserInfo().getReal_name();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return uname;
    }

    /**
     * 是否是自己
     *
     * @param uid 要判断的UID
     * @return 是-true 否-false
     */
    public static boolean isSelf(long uid) {
        return getCurrentUid() == uid;
    }
}
