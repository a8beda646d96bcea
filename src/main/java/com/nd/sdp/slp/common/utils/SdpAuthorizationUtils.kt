/*
 * Builds a MAC authorization value for a request URL with SecurityDelegate and returns it either
 * as a header-style string or as a Base64, URL-encoded token. getMACContent splits the URL into
 * its authority and the text after it, and maps the method name to a numeric code. It then
 * rewrites the JSON returned by the delegate into the id/nonce/mac form. getMac0 is the GET-only
 * variant that encodes that string so it can go into a query parameter.
 */
package com.nd.sdp.slp.common.utils

import android.net.Uri
import android.util.Base64

import com.nd.smartcan.core.security.SecurityDelegate

import java.net.URI

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object SdpAuthorizationUtils {

     @JvmStatic
     fun getMACContent(requestUrl: String, method: String): String {
         val uri = URI.create(requestUrl)

         val authority = uri.authority
         val realUri = getURI(authority, uri.toString())

         var nativeMACContent = SecurityDelegate.getInstance().calculateMACContent(
                 stringToMethod(method),
                 authority,
                 realUri,
                 false
         )
         // Keys missing from the JSON become empty strings through optString. If the delegate
         // result is not JSON, the exception is printed and the raw delegate string is returned
         // unchanged.
         try {
             val jsonObject = JSONObject(nativeMACContent)
             nativeMACContent = "MAC id=\"${jsonObject.optString("access_token")}\",nonce=\"${jsonObject.optString("nonce")}\",mac=\"${jsonObject.optString("mac")}\""

         } catch (e: Exception) {
             e.printStackTrace()
         }

         return nativeMACContent
    }

    /**
     *
     * @return null 表示生成 MAC 参数失败
     */
    @JvmStatic
    fun getMac0(requestUrl: String): String? {
        var result: String? = null
        val macContent = getMACContent(requestUrl, "GET")
        if (macContent != null) {
            // Base64 on a single line, URL-encoded so the result can go into a URL query.
            result = Uri.encode(Base64.encodeToString(macContent.toByteArray(), Base64.NO_WRAP))
        }
        return result
    }


    /**
     * Returns everything after the first occurrence of host in uri, and an empty string when host
     * is null, empty or not found.
     */
    private fun getURI(host: String?, uri: String): String {

        var realUri = ""

        if (host != null && host.isNotEmpty()) {
            val posHost = uri.indexOf(host)
            if (posHost > -1) {
                realUri = uri.substring(posHost + host.length)
            }
        }

        return realUri
    }

    /*
     * Maps an HTTP method name to the method code used for the MAC calculation
     */
    private fun stringToMethod(methodStr: String): Int {
        // Names are compared ignoring case, and any unrecognised name falls back to 0, the same
        // code as get.
        return when {
            methodStr.equals("DEPRECATED_GET_OR_POST", true) -> -1
            methodStr.equals("get", true) -> 0
            methodStr.equals("post", true) -> 1
            methodStr.equals("put", true) -> 2
            methodStr.equals("delete", true) -> 3
            methodStr.equals("head", true) -> 4
            methodStr.equals("options", true) -> 5
            methodStr.equals("trace", true) -> 6
            else -> 0
        }
    }
}
