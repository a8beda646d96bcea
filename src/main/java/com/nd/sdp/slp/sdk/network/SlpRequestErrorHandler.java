/*
 * Maps a failed HTTP response to an account action: updating the server time, refreshing the
 * token, opening the logout page, or only logging. Both interceptors in this package call
 * handleErrorResponse for any status of 400 or above. They pass the parsed error body, or null
 * when none could be read. With no body, only status 401 leads to an action. With a body, its code
 * string alone picks the action and the HTTP status is ignored.
 */
package com.nd.sdp.slp.sdk.network;

import android.text.TextUtils;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

@Deprecated
public class SlpRequestErrorHandler {

    /**
     * 对于请求返回的错误码的处理
     * @param responseCode
     */
    public static void handleErrorResponse(final String url,final int responseCode, final ErrorResponseBean errorResponseBean) {
        // This runs inside the OkHttp interceptor chain before the response reaches the caller, so
        // the account calls and page navigation below happen during the request.
        Log.e("SlpOKInterceptor","handleErrorCode code:"+responseCode);
        // 接口未授权调用则刷新服务器时间
        if(errorResponseBean == null) {
            // Without a parsed body the status is the only signal, and any status other than 401
            // returns with no action.
            if (responseCode == 401) {
                try {
                    UCManager.getInstance().updateServerTime();
                } catch (AccountException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // 根据接口返回的错误信息进行相应的操作
        if(TextUtils.isEmpty(errorResponseBean.getCode())) {
            // A body with a null or empty code is handled like an unknown code, and nothing
            // happens.
            return;
        }

        // The value stays -1 for any code not listed below, and the second switch has no case for
        // -1, so unrecognised codes cause no action.
        int error = -1;
        // Matching is exact and case-sensitive; for example "uc/auth_token_expired" matches no
        // case and leaves error at -1.
        switch(errorResponseBean.getCode()) {
            case "UC/AUTH_INVALID_TIMESTAMP":
                error = 0;
                break;
            case "UC/NONCE_INVALID":
                error = 1;
                break;
            case "UC/AUTH_TOKEN_EXPIRED":
                error = 2;
                break;
            case "UC/AUTH_INVALID_TOKEN":
                error = 3;
                break;
            case "WAF/ACCESS_DENIED":
                error = 4;
                break;
            case "WAF/URI_NOT_FOUND":
                error = 5;
                break;
            default:break;
        }
        // After a timestamp error, an AccountException from the account call is only printed and
        // the logout page still opens. An expired token or a bad nonce is refreshed, and only a
        // failed refresh opens the logout page. Code 5 only logs.
        switch(error) {
            case 0:
                try {
                    UCManager.getInstance().updateServerTime();
                } catch (AccountException e) {
                    e.printStackTrace();
                }
                AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");
                break;
            case 1:
            case 2:
                try {
                    UCManager.getInstance().refreshToken();
                } catch (AccountException e) {
                    e.printStackTrace();
                    // The page opens only when the refresh throws; a successful refresh leaves the
                    // current response as it is, and the request is not retried here.
                    AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");
                }
                break;
            case 3:
            case 4:
                // An invalid token or a denied access skips any refresh attempt and goes straight
                // to the logout page.
                AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");
                break;
            case 5:
                // The URL logged is the rebuilt request URL that the interceptor passed in.
                Log.e("SlpOKInterceptor", "请求链接不存在：" + url);
                break;
        }
    }
}
