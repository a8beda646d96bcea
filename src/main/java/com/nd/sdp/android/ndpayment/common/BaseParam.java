/*
 * Builds and shares request parameters for wallet HTTP calls. The map itself carries per-call
 * key/value pairs, while the static global methods bind values process-wide through
 * GlobalHttpConfig. getUrlParam fills in the wallet host, the current user id and a "$headers"
 * map, using the same keys that the WalletUrls templates name inside ${...}. getCertUpdateUrl
 * resolves the certificate host token directly from WalletConfig.
 */
package com.nd.sdp.android.ndpayment.common;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.HashMap;
import java.util.Map;

public class BaseParam extends HashMap<String, Object> {
    public static final String APP_NAME = "_wallet_appname";//应用包名
    public static final String ORG_NAME = "_wallet_orgName";
    public static final String SERVICE_WALLET_HOST = "_wallet_host";//钱包服务地址
    public static final String SERVICE_WALLET_UPDATE_CERT_HOST = "_wallet_cert";//获取证书缩略图地址
    @Deprecated
    public static final String USER_ID = "_wallet_userId";

    /**
     * 绑定全局变量
     */
    public static void putGlobal(String key, Object value) {
        GlobalHttpConfig.bindArgument(key, value);
    }

    /**
     * 获得全局变量
     */
    public static Object getGlobal(String key) {
        return GlobalHttpConfig.getArgument(key);
    }

    /**
     * 解绑全局变量
     */
    public static void removeGlobal(String key) {
        GlobalHttpConfig.unBindArgument(key);
    }

    /**
     * 构造参数，格式要求为
     * <p/>
     * [key, value[,key, value..]]
     *
     * @param params 填充数据，Map以key-value的方式传入
     */
    public BaseParam(Object... params) {
        // Arguments are read as key, value, key, value. An odd trailing element has no value and
        // is dropped, so ("a", 1, "b") yields only {a=1}. Keys go through String.valueOf, so a
        // null key becomes the string "null".
        if (params != null && params.length >= 2) {
            for (int i = 1; i < params.length; i += 2) {
                put(String.valueOf(params[i - 1]), params[i]);
            }
        }
    }

    /**
     * 获取URL的动态参数
     *
     * @return 包含动态URL的基本参数
     */
    public static BaseParam getUrlParam() {
        BaseParam param = new BaseParam();
        param.put(SERVICE_WALLET_HOST, WalletConfig.getInstance().getWalletHost());
        param.put(USER_ID, UCManager.getInstance().getCurrentUserId());
        Map<String, String> headersMap = new HashMap<>();
        //为获取证书入口加sdp-app-id和SysName

        headersMap.put("SysName", "ANDROID");
        // The sdp-app-id header is added only outside app-factory mode, while SysName is sent in
        // both cases.
        if (!NdPaymentSDK.getInstance().isAppfactory()) {
            headersMap.put("sdp-app-id", NdPaymentSDK.getInstance().getAppId());
        }
        param.put("$headers", headersMap);
        return param;
    }

    public static String getCertUpdateUrl() {
        // Replaces the literal "${_wallet_cert}" token in the template with the configured
        // certificate host.
        return WalletUrls.getResDataUrl.replace("${" + SERVICE_WALLET_UPDATE_CERT_HOST + "}", WalletConfig.getInstance().getWalletCert());
    }
}
