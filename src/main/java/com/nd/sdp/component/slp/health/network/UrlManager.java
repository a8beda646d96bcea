/*
 * Reads host addresses for the health component from the service configuration bean, and builds
 * the auto-login web URL from them. Each host getter looks up one property key. getAutoLoginWebUrl
 * picks a web host by exam type, signs a GET request for that host, and fills the URL template
 * with the encoded content and signature.
 */
package com.nd.sdp.component.slp.health.network;

import android.net.Uri;

import com.nd.sdp.component.slp.health.enums.ExamType;
import com.nd.sdp.slp.sdk.network.SdpAuthorization;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.logging.Logger;

public class UrlManager {
    private static final String TAG = "UrlManager";

    /**
     * Throws, so this class of static helpers cannot be instantiated.
     */
    private UrlManager() {
        throw new IllegalAccessError("Can not access this method.");
    }

    public static String getSLPHealthApiHost() {
        return getServiceProperty("slp_health_host");
    }

    public static String getSLPHealthWebHost() {
        return getServiceProperty("slp_health_web_host");
    }

    public static String getSLPHealthHandWebHost() {
        return getServiceProperty("slp_health_hand_web_host");
    }

    public static String getMeasurePluginGaugeHost(){
        return getServiceProperty("measure_plugin_gauge_host");

    }

    public static String getSlpBaseHost(){
        return getServiceProperty("base_api");
    }

    /**
     * Passes null as the default for a key that has no setting.
     */
    private static String getServiceProperty(final String key) {

        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp.slp-biz-health")
                .getProperty(key, null);
    }


    public static final String URL_AUTO_LOGIN = "autologin?fromway=%1$s&auth=%2$s";

    /**
     * 自动登录的页面
     */
    public static String getAutoLoginWebUrl(final int examType, final String content) {
        try {
            String auth = Uri.encode(SdpAuthorization.getMACContent(getHost(examType), "GET"));
            // %1$s takes the encoded content and %2$s the encoded signature, so for host h the
            // result is h followed by "autologin?fromway=<content>&auth=<auth>".
            return String.format(getHost(examType) + URL_AUTO_LOGIN, Uri.encode(content), auth);
        } catch (Exception e) {
            Logger.getAnonymousLogger().info(e.getMessage());
        }
        // On any failure the raw content is returned as it is, not a URL.
        return content;
    }

    private static String getHost(final int type) {
        // Only the NATION_FINACO and SPORT_FUNC exam types use the web host. Every other type
        // falls to the hand web host.
        if (type == ExamType.NATION_FINACO.getType() || type == ExamType.SPORT_FUNC.getType()) {
            return getSLPHealthWebHost();
        } else {
            return getSLPHealthHandWebHost();
        }
    }
}
