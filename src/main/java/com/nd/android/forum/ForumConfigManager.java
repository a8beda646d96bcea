/*
 * Keeps one process-wide forum configuration source in an enum singleton and derives values from
 * it. setForumConfig stores the source, then binds the normalized forum URL as the global REST
 * argument ForumUrl; when no URL is configured, getForumUrl throws and the binding is skipped with
 * only an error log.
 */
package com.nd.android.forum;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * 客户端论坛模块配置管理类
 */
public enum ForumConfigManager {
    INSTANCE;

    private IForumConfig mConfigInterface;

    /**
     * 设置论坛配置信息
     */
    public void setForumConfig(IForumConfig configInterface) {
        mConfigInterface = configInterface;
        try {
            ClientResource.bindGlobalArgument("ForumUrl", getForumUrl());
        } catch (IllegalArgumentException e) {
            Logger.e("ForumConfigManager", e.getMessage());
        }
    }

    /**
     * 获取当前用户ID
     */
    public long getCurrentUid() {
        if (mConfigInterface == null) {
            return 0;
        }
        return mConfigInterface.getCurrentUid();
    }

    /**
     * 获取论坛服务域名
     */
    public String getForumUrl() {
        if (null == mConfigInterface || TextUtils.isEmpty(mConfigInterface.getForumUrl())) {
            throw new IllegalArgumentException("论坛服务域名没有配置");
        }
        String url = mConfigInterface.getForumUrl();
        if (!url.endsWith("/")) {
            url = new StringBuilder(url).append("/").toString();
        }
        return url;
    }
}
