/*
 * Holds process-wide feature flags in static fields and works out an environment name for the
 * album module. The setters that store a flag are synchronized, while the getters read the fields
 * directly.
 */
package com.nd.module_cloudalbum.util;

import android.util.Log;

import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 爱相册全局参数
 */

public final class GlobalParam {

    /**
     * Starts true, while enabledFirst and enabledSecond start false until a setter changes them.
     */
    private static boolean enabledByDefault = true;// 默认功能开启
    private static boolean enabledFirst;
    private static boolean enabledSecond;

    /**
     * 获取服务器环境 标志
     * @return String
     */
    public static String getEnvironmentName() {
        // Returns the configured env value when the framework, its config manager and that value
        // all exist. Otherwise it falls back to the decimal hash code of the album base URL, so
        // the same URL always gives the same name, possibly negative. Any exception during the
        // lookup is logged, and the initial empty string is returned.
        String env = "";
        try {
            if (AppFactory.instance() != null
                    && AppFactory.instance().getConfigManager() != null
                    && AppFactory.instance().getConfigManager().getEnvironment("env") != null) {

                env = AppFactory.instance().getConfigManager().getEnvironment("env");
            } else {
                // 环境名称取不到时，用BaseUrl的hashcode值做env
                env = String.valueOf(CloudalbumConfig.INSTANCE.getBaseUrl().hashCode());
            }
        } catch (Exception e) {
            Log.w("CloudalbumGlobalParam", "getEnv Exception", e);
        }
        return env;
    }

    public static void setBaseUrl(String baseUrl) {
    }

    public synchronized static void setEnabled(boolean enabled) {
    }

    public static synchronized void setEnabledFirst(boolean enabled) {
        enabledFirst = enabled;
    }

    public static boolean isEnabledFirst() {
        return enabledFirst;
    }

    /**
     * 设置默认标志
     * @param enabled true 允许 false 不允许
     */
    public static synchronized void setEnabledByDefault(boolean enabled) {
        enabledByDefault = enabled;
    }

    /**
     * 获取默认标志
     */
    public static boolean isEnabledByDefault() {
        return enabledByDefault;
    }

    public static synchronized void setEnabledSecond(boolean enabled) {
        enabledSecond = enabled;
    }

    public static boolean isEnabledSecond() {
        return enabledSecond;
    }
}
