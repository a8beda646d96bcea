/*
 * Reacts to a failed HTTP response by mapping the server's error code to an account action:
 * refreshing the token, resyncing server time, opening the logout page, or only logging. Both
 * interceptors call handleErrorResponse for any status of 400 or above, passing the parsed error
 * body or null. Without a body code, only a 401 status triggers anything.
 */
package com.nd.slp.sdk.networkx

import com.nd.sdp.slp.sdk.network.ErrorResponseBean
import com.nd.sdp.slp.common.utils.Log
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.accountclient.core.AccountException
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.util.AppContextUtils

object SlpRequestErrorHandler {

    private val TAG = SlpRequestErrorHandler::class.java.name

    fun handleErrorResponse(requestUrl: String, errorCode: Int, errorResponseBean: ErrorResponseBean?) {
        Log.e(TAG, "handleErrorCode code:" + errorCode)

        // A missing or blank code leaves only the HTTP status to act on, so a 401 just resyncs
        // server time and the method returns before the code checks.
        if (errorResponseBean == null || errorResponseBean.code.isNullOrBlank()) {
            if(errorCode == 401) {
                try {
                    UCManager.getInstance().updateServerTime()
                } catch (e: AccountException) {
                    e.printStackTrace()
                }
            }
            return;
        }

        // Codes not listed here get no action beyond the log line above.
        when(errorResponseBean.code) {
            "UC/AUTH_TOKEN_EXPIRED",
            "UC/NONCE_INVALID" -> {
                //此处错误码无需登出账号，仅刷新Token即可
                try {
                    UCManager.getInstance().refreshToken()
                } catch (e: AccountException) {
                    e.printStackTrace()
                }
            }
            "UC/AUTH_INVALID_TOKEN",
            "WAF/ACCESS_DENIED" -> {
                //登出账号
                AppFactory.instance().iApfPage.goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout")
            }
            "UC/AUTH_INVALID_TIMESTAMP" -> {
                try {
                    UCManager.getInstance().updateServerTime()
                } catch (e: AccountException) {
                    e.printStackTrace()
                }
            }
            "WAF/URI_NOT_FOUND" -> {
                Log.e(TAG, "请求链接不存在：$requestUrl")
            }
        }
    }

}
