/*
 * Holds the one configuration object the app supplies and gives the rest of the SDK its service
 * host, user id and organization id. Setting the configuration also binds the host as a global URL
 * argument, so request paths that contain the placeholder resolve against it.
 */
package com.nd.android.pblsdk;

import android.text.TextUtils;

import com.nd.android.pblsdk.common.ConstDefine.UrlResourceConst;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * pbl服务配置项管理类
 */
public enum PBLConfigManager {
    INSTANCE;

    // pbl服务配置项
    private IPBLConfig mConfigInterface;

    /**
     * 设置PBL服务配置项
     *
     * @param pblConfigInterface pbl服务配置项方法
     */
    public void setPBLConfig(IPBLConfig pblConfigInterface) {
        mConfigInterface = pblConfigInterface;
        try {
            // getPBLUrl throws when the config is null or its host is empty; the exception is only
            // logged, so the config is still stored but no host is bound.
            ClientResource.bindGlobalArgument(UrlResourceConst.URL_RESOURCE_KEY, getPBLUrl());
        } catch (IllegalArgumentException e) {
            Logger.e("PBLConfigManager", e.getMessage());
        }
    }

    /**
     * 获取PBL服务域名
     *
     * @return pbl服务域名
     */
    public String getPBLUrl() {
        if (mConfigInterface == null || TextUtils.isEmpty(mConfigInterface.getPBLUrl())) {
            throw new IllegalArgumentException("PBL服务域名未配置");
        }
        return mConfigInterface.getPBLUrl();
    }

    /**
     * 获取当前登录用户id
     *
     * @return 当前登录用户id
     */
    public long getCurrentUid() {
        if (mConfigInterface == null) {
            // Zero is used when no config is set, so PBLUserDao then sends uid=0.
            return 0;
        }
        return mConfigInterface.getCurrentUid();
    }

    /**
     * 获取当前机构id
     *
     * @return 当前机构id
     */
    public long getCurrentOrgId() {
        if (mConfigInterface == null) {
            return 0;
        }
        return mConfigInterface.getCurrentOrgId();
    }
}
