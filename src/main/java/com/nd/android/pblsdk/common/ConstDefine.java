/*
 * Groups the string keys the SDK shares: URL template variables, query parameter names and the
 * JSON field names of the user data response.
 */
package com.nd.android.pblsdk.common;

/**
 * 常量类
 */
public class ConstDefine {

    /**
     * url的资源地址常用字符串
     */
    public interface UrlResourceConst {
        // appFactory的变量
        String URL_RESOURCE_KEY_APPNAME = "appName";
        // url地址中的pbl服务域名上下文
        String URL_RESOURCE_KEY = "pblbaseURL";
        /**
         * Expands to ${pblbaseURL}, the placeholder that the host bound in
         * PBLConfigManager.setPBLConfig replaces.
         */
        String URL_RESOURCE_CONTENT = "${" + URL_RESOURCE_KEY + "}";
    }

    /**
     * 参数key中的字符串
     */
    public interface ParamKeyConst {
        String UID = "uid";
        String FIELDS = "field";
    }

    /**
     * 返回参数key中的字符串
     */
    public interface ParamFieldsKeyConst {
        String GOLD = "gold";
        String VIP = "vip";
        String EXP = "exp";
        String EMONEY = "emoney";
    }
}
