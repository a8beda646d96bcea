/*
 * Hands the forum configuration and the comment-interaction configuration to their global
 * singleton managers in one static call, so other code can read them from those managers.
 */
package com.nd.schoollife;

import android.content.Context;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.IForumConfig;

/**
 * 初始化全局配置
 */
public class AppConfigInitializer {

    public static void initConfigs(Context context, IForumConfig iForumConfig, ICmtIrtConfigInterface cmtIrtConfig) {
        CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(cmtIrtConfig);
        ForumConfigManager.INSTANCE.setForumConfig(iForumConfig);
    }
}
