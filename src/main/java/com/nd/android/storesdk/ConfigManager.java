/*
 * Process-wide holder of the store, logistics and seckill configurations. Each setter stores its
 * config object and then binds that config's base URL in ClientResource under a fixed global
 * argument key: baseURL, logisticBaseURL or seckillBaseURL. The private getters reject a null
 * config or an empty URL with IllegalArgumentException. The setters catch and log that exception,
 * so a bad config is still stored, but its key stays unbound or keeps the value bound by an
 * earlier call.
 */
package com.nd.android.storesdk;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

public enum ConfigManager {
    /**
     * Enum singleton: the single INSTANCE gives every caller the same configuration state.
     */
    INSTANCE;

    private IStoreConfig   mConfigInterface;
    private ILogisticsConfig mILogisticsConfig;
    private ISeckillConfig mISeckillConfig;

    public void setStoreConfig(IStoreConfig configInterface) {
        this.mConfigInterface = configInterface;
        try {
            ClientResource.bindGlobalArgument("baseURL", getStoreUrl());
        } catch (IllegalArgumentException e) {
            Logger.e("ConfigManager", e.getMessage());
        }
    }

    private String getStoreUrl() {
        if (mConfigInterface == null || TextUtils.isEmpty(mConfigInterface.getStoreUrl())) {
            // Thrown for both a null config and an empty URL; getStoreUrl is then read a second
            // time for the return value, and the other two getters follow the same pattern.
            throw new IllegalArgumentException("商城服务域名未配置");
        }
        return mConfigInterface.getStoreUrl();
    }

    public void setLogisticsConfig(ILogisticsConfig iLogisticsConfig) {
        this.mILogisticsConfig = iLogisticsConfig;
        try {
            ClientResource.bindGlobalArgument("logisticBaseURL", getLogisticsUrl());
        } catch (IllegalArgumentException e) {
            Logger.e("ConfigManager", e.getMessage());
        }
    }

    private String getLogisticsUrl() {
        if (mILogisticsConfig == null || TextUtils.isEmpty(mILogisticsConfig.getLogisticsUrl())) {
            throw new IllegalArgumentException("物流服务域名未配置");
        }
        return mILogisticsConfig.getLogisticsUrl();
    }

    public void setSeckillConfig(ISeckillConfig iSeckillConfig) {
        this.mISeckillConfig = iSeckillConfig;
        try {
            ClientResource.bindGlobalArgument("seckillBaseURL", getSeckillUrl());
        } catch (IllegalArgumentException e) {
            Logger.e("ConfigManager", e.getMessage());
        }
    }

    private String getSeckillUrl() {
        if (mISeckillConfig == null || TextUtils.isEmpty(mISeckillConfig.getSeckillUrl())) {
            throw new IllegalArgumentException("秒杀服务域名未配置");
        }
        return mISeckillConfig.getSeckillUrl();
    }
}
