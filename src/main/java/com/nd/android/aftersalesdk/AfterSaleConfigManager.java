/*
 * Publishes the after-sale service base URL as a global REST client argument, taken from a
 * host-supplied config or a built-in default.
 */
package com.nd.android.aftersalesdk;

import android.text.TextUtils;

import com.nd.android.aftersalesdk.common.ConstDefine;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * 管理接口地址
 */
public enum AfterSaleConfigManager {

    INSTANCE;

    private IAfterSaleConfig mConfigInterface;

    public void setConfig(IAfterSaleConfig config){
        mConfigInterface = config;
        // The URL is read once here, so later changes behind the config are not rebound.
        ClientResource.bindGlobalArgument(ConstDefine.UrlResourceConst.URL_RESOURCE_KEY, getUrl());
    }

    private String getUrl() {
        if (mConfigInterface == null || TextUtils.isEmpty(mConfigInterface.getUrl())) {
            return "https://aftersale.example/v0.1/";
        } else {
            return mConfigInterface.getUrl();
        }
    }

}
