/*
 * Builds URLs for in-app web pages and wraps them in a signed auto-login URL. Each public page
 * method joins the cached web base address, a hash route and fixed query parameters, URL-encodes
 * the whole string and passes it to getAutoLoginUrl. That method signs a path holding the encoded
 * page URL and the app id with an HMAC-SHA256 MAC header built from the current user's MAC token.
 * It then appends the page URL, the app id and the encoded header as query parameters to the base
 * address. A logged-in user with a MAC token must exist whenever a URL is built.
 */
package com.nd.sdp.slp.sdk.binding.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class UrlUtils {
    private static final String TAG = UrlUtils.class.getName();

    public static final String URL_RANKING_LIST = "#!/home/student/rankinglist";
    public final static String URL_PRIVATE = "#!/policy/privacy";
    public final static String URL_PRIVATE_EASY = "#!/policy/simple";
    public final static String URL_USER_INFO = "#!/policy/personalinfo";
    public final static String URL_OTHER_MENU = "#!/policy/thirdlist";
    public final static String URL_USER_AGREEMENT = "#!/policy/agreement";
    public final static String URL_HELP_CENTER = "#!/home/common/helpcenter";
    /**
     * Cached base address, filled lazily by getWebHeadUrl and fetched again while it is null or
     * empty.
     */
    private static String mWebHeadUrl = null;
    public static final String URL_AUTO_LOGIN_MAC = "?fromway=%1$s&sdp-app-id=%2$s&__mac=%3$s";
    /**
     * The signed form has no __mac parameter and starts with a slash, because the MAC is computed
     * over this path before the header exists.
     */
    public static final String URL_AUTO_LOGIN_CAL_MAC = "/?fromway=%1$s&sdp-app-id=%2$s";

    public static String getWebHeadUrl() {
        if (!TextUtils.isEmpty(mWebHeadUrl)) {
            return mWebHeadUrl;
        }
        mWebHeadUrl = UrlManager.getBaseWeb();
        return mWebHeadUrl;
    }

    /**
     * 获取自带登录功能的url
     *
     * @param originalUrl 原始的web端url
     */
    private static String getAutoLoginUrl(String originalUrl) {

        String host = getWebHeadUrl();

        if (!TextUtils.isEmpty(host)) {
            host = host.replace("http://", "").replace("https://", "").replaceAll("/", "");
        }


        String sdpAppId = AppFactory.instance().getEnvironment("appid");
        // The signed path is /?fromway=<encoded page URL>&sdp-app-id=<app id>, built from the same
        // two values later placed into URL_AUTO_LOGIN_MAC.
        String mac = getMACContent(host, "GET", String.format(URL_AUTO_LOGIN_CAL_MAC, originalUrl, sdpAppId));
        // The whole header text is Base64-encoded and then URL-encoded so it can travel as the
        // __mac parameter; line breaks from Base64.DEFAULT become %0A.
        mac = Base64.encodeToString(mac.getBytes(), Base64.DEFAULT);
        mac = UrlUtils.encode(mac, "utf-8");
        return String.format(UrlUtils.getWebHeadUrl() + URL_AUTO_LOGIN_MAC, originalUrl, sdpAppId, mac);
    }

    /**
     * 获取帮助中心页的webUrl
     *
     * @param helpCenterId 帮助中心 helpCenterId
     */
    public static String getWebUrlHelpCenter(String helpCenterId) {
        // The complete page URL, base address included, is encoded once so it can sit inside the
        // fromway parameter.
        String webUrl = encode(getWebHeadUrl() + URL_HELP_CENTER
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&client_version=3"
                + "&help_center_id=" + helpCenterId
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        Log.d(TAG, "getWebUrlHelpCenter url generated");
        return webUrl;
    }

    /**
     * 获取用户其他功能
     */
    public static String getWebUrlOtherMenu() {
        String webUrl = encode(getWebHeadUrl() + URL_OTHER_MENU
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        return webUrl;
    }

    /**
     * 获取用户信息收集清单
     */
    public static String getWebUrlUserInfo() {
        String webUrl = encode(getWebHeadUrl() + URL_USER_INFO
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        return webUrl;
    }

    /**
     * 获取简化版隐私协议的webUrl
     */
    public static String getWebUrlPrivateEasy() {
        String webUrl = encode(getWebHeadUrl() + URL_PRIVATE_EASY
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        return webUrl;
    }

    /**
     * 获取隐私协议的webUrl
     */
    public static String getWebUrlPrivate() {
        String webUrl = encode(getWebHeadUrl() + URL_PRIVATE
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        return webUrl;
    }

    /**
     * 获取用户协议的webUrl
     */
    public static String getWebUrlUserAgreement() {
        String webUrl = encode(getWebHeadUrl() + URL_USER_AGREEMENT
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        return webUrl;
    }

    /**
     * 获取完成后排行榜的webUrl
     */
    public static String getWebUrlRankingList(String examId, String examName) {
        String webUrl = encode(getWebHeadUrl() + URL_RANKING_LIST
                + "?mode=debug"
                + "&client=phone"
                + "&from_where=android"
                + "&client_version=3"
                + "&exam_id=" + encode(examId, "utf-8")
                + "&exam_name=" + encode(examName, "utf-8")
                + "&" + SlpUrlTransferUtils.generateLanguageParam(), "utf-8");
        webUrl = getAutoLoginUrl(webUrl);
        Log.d(TAG, "getWebUrlRankingList url generated");
        return webUrl;
    }

    /**
     * Returns null for null input and an empty string when the charset is not supported.
     */
    public static String encode(String param, String charset) {

        String result = param;
        if (result == null)
            return null;
        try {
            result = URLEncoder.encode(result, charset);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
            result = "";
        }
        return result;
    }

    /**
     * 获取MAC算法的MAC HEADER
     */
    public static String getMACContent(String host, String method, String subUrl) {

        // Requires a current user with a MAC token, since the chain of calls is not null-checked.
        String id = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        String key = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();

        // 算出距离上次登录的时长
        // 登陆后的服务器时间为时间A，同时记录登陆时本地时间为B，登陆后算出elapsed real time为C
        // 当前获取登陆后算出real time为D，则当前服务器时间E=A+（D-C）
        long timeUsed = SystemClock.elapsedRealtime() - UCManager.getInstance().getCurrentUser().getLoginTime();
        // Long addition runs before string concatenation, so the nonce is the estimated server
        // time in milliseconds, a colon and 8 random characters. For timeUsed 5000 and a token
        // time of 1000000 it is 1005000:aB3dE9xZ.
        String nouce = timeUsed + UCManager.getInstance().getCurrentUser().getMacToken().getCurrentTime().getTime() + ":" + generateMixRandomCode(8);
        // Lines joined by newlines: nonce, upper-cased method, path with query, host, with a
        // newline after the last line too.
        String strtosign = nouce + "\n" + method.toUpperCase() + "\n" + subUrl + "\n" + host + "\n";
        String cal_mac = encryptHMac256(strtosign, key);
        // Produces MAC id="<token>",nonce="<nonce>",mac="<signature>".
        return "MAC id=" + "\"" + id + "\"" + "," + "nonce=" + "\"" + nouce + "\"" + "," + "mac=" + "\"" + cal_mac + "\"";
    }

    /**
     * 按照指定长度，以字母和数字混淆的形式生成随机码
     *
     * @param len 生成长度
     * @return 随机码
     */
    private static String generateMixRandomCode(int len) {
        // Draws from 62 letters and digits with SecureRandom, so 8 characters give 62^8
        // combinations.
        Random rd = new SecureRandom();
        StringBuilder code = new StringBuilder();
        int randIndex;
        String charSet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int index = 0; index < len; index++) {
            randIndex = rd.nextInt(charSet.length());
            code.append(charSet.charAt(randIndex));
        }
        return code.toString();
    }

    private static String encryptHMac256(String data, String key) {
        try {
            String ENCRYPTIONTYPE = "HmacSHA256";
            SecretKey secretKey = new SecretKeySpec(
                    key.getBytes(),
                    ENCRYPTIONTYPE);
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] text = mac.doFinal(data.getBytes());
            String encString = Base64.encodeToString(text, Base64.DEFAULT);
            // trim drops the trailing newline that Base64.DEFAULT appends.
            return encString.trim();
        } catch (Exception e) {
            // Any failure, such as a null key, yields an empty MAC string instead of throwing.
            Log.w(TAG, e.getMessage());
            return "";
        }
    }
}
