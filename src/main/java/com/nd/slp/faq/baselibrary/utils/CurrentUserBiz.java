package com.nd.slp.faq.baselibrary.utils;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;

/**
 * 判断当前帐号信息帮助类
 */
public class CurrentUserBiz
{
    /**
     * 获取当前使用者的 uid
     * @return 当前使用者的 uid, 当前未有账号，uid 为 -1
     */
    public static long getCurrentUid()
    {
        long uid = -1;
        try
        {
            // Only NullPointerException is caught, so missing user info gives -1. An id that does
            // not parse as a long throws NumberFormatException.
            uid = Long.parseLong(UserInfoBiz.getInstance().getUserInfo().getId());
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * 获取当前使用者的 用户名称
     * @return 当前使用者的 用户名称
     */
    @Deprecated
    public static String getCurrentUserName()
    {
        String userName = null;
        try
        {
            userName = UserInfoBiz.getInstance().getUserInfo().getReal_name();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return userName;
    }

    /**
     * 判断是否为当前正在使用的用户
     * @param uid 判断uid
     * @return true-是，false-否
     * @see #getCurrentUid()
     */
    public static boolean isSelf(long uid)
    {
        // With no current user getCurrentUid gives -1, so isSelf(-1) is then true.
        return getCurrentUid() == uid;
    }
}
