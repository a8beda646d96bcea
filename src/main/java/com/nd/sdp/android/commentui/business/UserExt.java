/*
 * Finds UC users by uid, either from UC's memory cache or by a UC request, and picks the name to
 * display.
 */
package com.nd.sdp.android.commentui.business;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 用户信息：从UC的内存缓存或UC服务读取
 */
public class UserExt {

    private static final String TAG = "UserExt";

    public static User getUserFromUcMemCache(long uid) {
        return UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
    }

    /**
     * 先查内存缓存（useCache时），否则向UC请求；失败返回null
     */
    public static User getUserFromUc(long uid, boolean useCache) {
        // When useCache is false the memory lookup is skipped and the request is always made.
        User user = useCache ? getUserFromUcMemCache(uid) : null;
        if (user != null) {
            return user;
        }
        // A DaoException is logged as a warning and becomes a null result.
        try {
            return UCUserCacheManager.getInstance().userInfoSyncWithUid(uid);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 昵称，无昵称时用户名
     */
    public static String getNickName(User user) {
        // A null user gives an empty string.
        if (user == null) {
            return "";
        }
        // An empty nickname falls back to the user name.
        return TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName();
    }

    public static String getNickNameFromUcMemCache(long uid) {
        User user = getUserFromUcMemCache(uid);
        // Returns null for a user not in the memory cache, whereas getNickName returns "" for a
        // null user.
        return user == null ? null : getNickName(user);
    }
}
