/*
 * Adds authorization data to OkHttp request builders. addAuthorization copies the headers that
 * ClientResource prepares for the URL. It then adds one Authorization header: the simple user-id
 * form, a MAC signature, or an empty value.
 */
package com.nd.slp.sdk.networkx

import android.text.TextUtils
import com.nd.sdp.slp.common.SlpSdkConstant
import com.nd.sdp.slp.common.utils.SdpAuthorizationUtils
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.core.restful.ClientResource
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.Request

/**
 * Sdp Authorization util
 */

object SdpAuthorization {

    internal fun addAuthorization(requestUrl: String, method: String, builder: Request.Builder) {
        var value: String
        // Each header is added in finally, so a value that fails to decode is still sent raw. For
        // example, a+b decodes to ASCII a b with equal lengths, so a+b is kept.
        ClientResource(requestUrl).header.forEach() {
            value = it.value
            try {
                val decodedHeaderValue = URLDecoder.decode(value, "UTF-8")
                // 如果value值是utf8编码，则进行编码
                if (decodedHeaderValue.length != decodedHeaderValue.toByteArray().size) {
                    value = URLEncoder.encode(decodedHeaderValue, "UTF-8")
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } finally {
                builder.addHeader(it.name, value)
            }
        }
        // The MAC content is computed even when the user-id form wins. If the flag is on but there
        // is no current user, the MAC or an empty value is used.
        val content = getMACContent(requestUrl, method)
        if (SlpSdkConstant.GAEA_AUTH_SIMPLE_ENABLED && UCManager.getInstance().currentUser != null) {
            builder.addHeader("Authorization", "USER user_id=\"${UCManager.getInstance().currentUser.userId}\"")
        } else if (!TextUtils.isEmpty(content)) {
            builder.addHeader("Authorization", content)
        } else {
            builder.addHeader("Authorization", "")
        }
    }

    /**
     * RequestClient also calls this to sign the auto-login link.
     */
    fun getMACContent(requestUrl: String, method: String): String {
        return SdpAuthorizationUtils.getMACContent(requestUrl,method)
    }
}
