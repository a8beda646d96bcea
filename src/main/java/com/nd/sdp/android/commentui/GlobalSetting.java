/*
 * Static settings shared by the comment pages: the application context, set in
 * CommentComponent.onInit, and the current user, read from UCManager on each call.
 */
package com.nd.sdp.android.commentui;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;

/**
 * 评论组件的全局设置：应用上下文（组件初始化时设置）与当前用户
 */
public class GlobalSetting {

    public static Context applicationContext;

    /**
     * 当前用户uid，未登录为0
     */
    public static long getUid() {
        // Both the current user and its inner user must be present; otherwise the uid is 0.
        if (UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null) {
            return UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        return 0;
    }

    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }

    /**
     * 虚拟组织id：不在虚拟组织中为0
     */
    public static long getVirtualOrgId() {
        return 0L;
    }

    public static long getVirtualVOrgId() {
        return 0L;
    }
}
