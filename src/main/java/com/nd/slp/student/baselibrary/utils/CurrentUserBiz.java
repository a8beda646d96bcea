/*
 * Static helpers that read the logged-in user from the shared UserInfoBiz singleton. A null
 * anywhere in that lookup gives a default value instead of an exception.
 */
package com.nd.slp.student.baselibrary.utils;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;

/**
 * 查询当前登录用户信息的工具类。
 */

public class CurrentUserBiz {
    /**
     * 获取当前登录用户id，遇到空对象异常，返回 {@code -1}
     */
    public static long getCurrentUid() {
        long uid = -1;
        try {
            // Only a NullPointerException is caught here. A NumberFormatException from a
            // non-numeric id still reaches the caller.
            uid = Long.parseLong(UserInfoBiz.getInstance().getUserInfo().getId());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * 获取当前登录用户的姓名。遇到空对象异常，返回{@code null}
     */
    @Deprecated
    public static String getCurrentUserName() {
        String name = null;
        try {
            name = UserInfoBiz.getInstance().getUserInfo().getReal_name();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 被查询用户是否是当前登录用户
     */
    public static boolean isSelf(long uidd){
        // With no logged-in user, getCurrentUid returns -1, so then only an argument of -1 counts
        // as self.
        return getCurrentUid() == uidd;
    }
}
