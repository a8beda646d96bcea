/*
 * Holds the API base URL and web host for each environment, the active pair, and a format string
 * for the auto-login path.
 */
package com.nd.slp.student.network;

/**
 * 连接请求
 */

public class URLConstant {
    /**
     * 自动登录地址，参数依次为 fromway 和 auth
     */
    public static final String URL_AUTO_LOGIN = "autologin?fromway=%1$s&auth=%2$s";


    /**
     * 各环境的接口地址与网页主机
     */
    public static String TEST_BASE_URL = "http://api.alpha.example/v1/";
    public static String DEV_BASE_URL = "http://api.gamma.example/v1/";
    public static String PRE_BASE_URL = "http://api.staging.example/v1/";
    public static String RELEASE_BASE_URL = "http://api.example/v1/";
    public static String TEST_BASE_URL_WEB_HOST = "portal.alpha.example";
    public static String DEV_BASE_URL_WEB_HOST = "portal.gamma.example";
    public static String PRE_BASE_URL_WEB_HOST = "portal.staging.example";
    public static String RELEASE_BASE_URL_WEB_HOST = "portal.example";


    /**
     * Non-final, so the active pair can be reassigned; keep the base URL and the web host from the
     * same environment. Both default to the test entries.
     */
    public static String BASE_URL = TEST_BASE_URL;
    public static String BASE_URL_WEB_HOST = TEST_BASE_URL_WEB_HOST;

    /**
     * 拼接网页主机，返回完整网页地址
     *
     */
    public static String getWebFullURL() {
        // The scheme is fixed to http and a trailing slash is added to the active web host.
        return "http://" + BASE_URL_WEB_HOST + "/";
    }
}
