/*
 * Reads the deprecated slp-sdk server addresses from the app framework configuration, and builds a
 * signed auto-login web URL. Every getter asks the config manager again on each call, so nothing
 * is cached here. A missing key falls back to the null default that is passed to getProperty.
 */
package com.nd.sdp.slp.sdk.network.url;

import com.nd.sdp.slp.sdk.network.SdpAuthorization;
import com.nd.smartcan.appfactory.AppFactory;

import java.net.URLEncoder;
import java.util.logging.Logger;

/**
 * 类说明：对请求URL的管理器
 *
 */
@Deprecated
public final class UrlManager {


    private static final String TAG = "UrlManager";

    private UrlManager() {
        // Throwing here blocks instantiation even through reflection, so the class is usable only
        // through its static members.
        throw new IllegalAccessError("Can not access this method.");
    }


    /**
     * 获取base_api域名
     */
    @Deprecated
    public static String getBaseApi() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk")
                .getProperty("base_api", null);

    }


    /**
     * 获取faqapi域名
     */
    @Deprecated
    public static String getFaqBaseApi() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk")
                .getProperty("faq_base_api", null);

    }

    /**
     * 获取dbApi域名
     */
    @Deprecated
    public static String getDbBaseApi() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk")
                .getProperty("db_tea_api", null);

    }

    /**
     * 获取ndrGatewayApi域名
     */
    @Deprecated
    public static String getNdrBaseApi() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk")
                .getProperty("ndr_gateway_api", null);
    }

    /**
     * Reads the same base_api key as getBaseApi, but from the component config bean instead of the
     * service bean.
     */
    @Deprecated
    private static String getDebugBaseApi() {
        return AppFactory.instance().getConfigManager().
                getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getProperty("base_api", null);
    }


    @Deprecated
    public static String getBaseWeb() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk")
                .getProperty("base_web", null);
    }

    @Deprecated
    private static String getDebugBaseWeb() {
        return AppFactory.instance().getConfigManager().
                getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getProperty("base_web", null);
    }

    /**
     * 自动登录接口
     */
    @Deprecated
    public static final String URL_AUTO_LOGIN = "autologin?fromway=%1$s&auth=%2$s";

    /**
     * @param fromWay 来源
     * @return 自动登录地址，出错时返回 fromWay
     */
    @Deprecated
    public static String getAutoLoginWebUrl(String fromWay) {
        try {
            // The MAC content is computed for a GET to the base web address, then URL-encoded so
            // it can sit inside a query parameter.
            String auth = URLEncoder.encode(SdpAuthorization.getMACContent(getBaseWeb(), "GET"), "utf-8");
            // For fromWay "a b", the result is the base web address followed by
            // autologin?fromway=a+b&auth= and the encoded MAC, because URLEncoder turns a space
            // into a plus.
            return String.format(getBaseWeb() + URL_AUTO_LOGIN, URLEncoder.encode(fromWay, "utf-8"), auth);
        } catch (Exception e) {
            Logger.getAnonymousLogger().info(e.getMessage());
            // Any failure, including during encoding or signing, is logged at info level and the
            // unencoded fromWay is returned in place of a URL.
            return fromWay;
        }
    }


}
