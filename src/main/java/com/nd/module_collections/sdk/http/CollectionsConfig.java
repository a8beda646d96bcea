/*
 * Holds the collection service's server settings in a single enum instance. getBaseUrl and
 * getCsServerName each read one property of the "com.nd.social.collection" service bean from the
 * app factory's config manager on first use and cache it in the instance. A separate static flag
 * records whether WebP is enabled.
 */
package com.nd.module_collections.sdk.http;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * @类名: CollectionsConfig
 * @描述: 项目配置
 */

public enum CollectionsConfig {
    /**
     * The only instance. CollectionsHttpCom reads the base URL through it for every request it
     * builds.
     */
    INSTANCE;
    // 服务器配置key
    private static final String COLLECTIONS_ENVKEY = "COLLECTIONS_ENVKEY";
    // 服务器cs配置key
    private static final String KEY_CS_SERVER_NAME = "KEY_CS_SERVER_NAME";

    /**
     * Static, so the flag is shared across the process rather than stored on INSTANCE. It is false
     * until setWebpEnable is called.
     */
    private static boolean sWebpEnable = false;

    // 服务器地址
    private String mBaseUrl;
    private String mCsServerName;

    /**
     * 获取服务器地址
     *
     * @return 返回服务器地址
     */
    public String getBaseUrl() {
        // The lookup repeats on every call while the cached value is null or empty, so a config
        // that becomes available later is still picked up. Once a non-empty value is stored, it is
        // never read again.
        if (TextUtils.isEmpty(mBaseUrl)) {
            IConfigManager configE = AppFactory.instance().getConfigManager();
            if (configE != null) {
                IConfigBean service = configE.getServiceBean("com.nd.social.collection");
                if (service != null) {
                    String envConfig = service.getProperty(COLLECTIONS_ENVKEY, null);
                    // 只有提供服务器地址时才更新本地地址
                    if (!TextUtils.isEmpty(envConfig)) {
                        mBaseUrl = envConfig;
                    }
                }
            }
        }

        // Null when there is no config manager, no service bean, or no non-empty property.
        return mBaseUrl;
    }

    /**
     * 获取CS服务器地址
     *
     * @return 返回服务器地址
     */
    public String getCsServerName() {
        if (TextUtils.isEmpty(mCsServerName)) {
            IConfigManager configE = AppFactory.instance().getConfigManager();
            if (configE != null) {
                IConfigBean service = configE.getServiceBean("com.nd.social.collection");
                if (service != null) {
                    String envConfig = service.getProperty(KEY_CS_SERVER_NAME, null);
                    // 只有提供服务器地址时才更新本地地址
                    if (!TextUtils.isEmpty(envConfig)) {
                        mCsServerName = envConfig;
                    }
                }
            }
        }

        return mCsServerName;
    }

    //webP开关
    public static boolean isWebpEnable() {
        return sWebpEnable;
    }

    public static synchronized void setWebpEnable(boolean bWebpEnable) {
        sWebpEnable = bWebpEnable;
    }
}
