/*
 * Expands ${...} placeholders in a URL template into runtime values for the current user, app and
 * language, and then into either a MAC token or a UC key. transfer first runs replaceParams for
 * uid, sdp-app-id and lang. If ${__mac} is present, it strips that query parameter and every
 * parameter starting with _maf, then computes the token over the remaining URL through
 * SdpAuthorizationUtils.getMac0. The ${uckey} placeholder is filled from the organisation user
 * only when the URL has no MAC placeholder. The MAC or UC key placeholder becomes an empty string
 * when no value is available.
 */
package com.nd.sdp.slp.common.utils

import android.text.TextUtils

import com.nd.sdp.slp.common.exception.ExceptionReportCenter
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.uc.account.NdUc

import java.net.URI
import java.net.URISyntaxException

import kotlin.collections.listOf
import kotlin.jvm.JvmStatic

object SdpUrlTransferUtils {
    private const val TAG = "SdpUrlTransferUtils"

    /**
     * These placeholder texts, dollar sign and braces included, are matched as plain substrings
     * anywhere in the URL, not as query keys.
     */
    private const val PARAM_UC_KEY: String = "\${uckey}"
    private const val PARAM_LANG: String = "\${lang}"
    private const val PARAM_SDP_APP_ID: String = "\${sdp-app-id}"
    private const val PARAM_USER_ID: String = "\${uid}"
    private const val PARAM_MAC: String = "\${__mac}"
    /**
     * This is a case-insensitive prefix, tested against each whole key=value pair, and matching
     * pairs are dropped before signing.
     */
    private const val PARAM_NAME_MAF_PRE: String = "_maf"


    private fun replaceParams(url: String): String {
        var productUrl: String = url
        if (!TextUtils.isEmpty(url)) {
            val ucManager = UCManager.getInstance()
            // Every occurrence is replaced, so ?u=${uid} with user id 1001 becomes ?u=1001.
            productUrl =
                replaceParamValue(productUrl, PARAM_USER_ID, ucManager.currentUserId.toString() + "")

            val appId = AppFactory.instance().configManager.getEnvironment("appid")
            productUrl = replaceParamValue(productUrl, PARAM_SDP_APP_ID, appId)

            val str = ClientResourceUtils.getAppMafAcceptLanguage()
            productUrl = replaceParamValue(productUrl, PARAM_LANG, str)
        }

        return productUrl
    }

    @JvmStatic
    fun transfer(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return url
        }

        var tempUrl: String = replaceParams(url)
        // The MAC branch wins: if a URL holds both ${__mac} and ${uckey}, the UC key placeholder
        // is left in the result.
        if (tempUrl.contains(PARAM_MAC)) {
            // the MAC is computed over the url without the MAC parameter itself
            val macUrl = urlRemoveQueryParamsByValue(tempUrl, PARAM_MAC)
            val mac0 = SdpAuthorizationUtils.getMac0(urlRemoveQueryParams(macUrl, listOf(PARAM_NAME_MAF_PRE)))
            tempUrl = if (mac0 != null) {
                tempUrl.replace(PARAM_MAC, mac0)
            } else {
                tempUrl.replace(PARAM_MAC, "")
            }

        } else if (tempUrl.contains(PARAM_UC_KEY)) {

            // When no organisation user is returned, the placeholder is removed rather than left
            // in the URL.
            val orgUser = NdUc.getIAuthenticationManager().orgUser
            tempUrl = if (null != orgUser) {
                tempUrl.replace(PARAM_UC_KEY, orgUser.generateUCKey())
            } else {
                tempUrl.replace(PARAM_UC_KEY, "")
            }
        }

        return tempUrl
    }

    private fun replaceParamValue(url: String, valueName: String, value: String): String {
        var value1: String = url
        if (url.contains(valueName)) {
            value1 = url.replace(valueName, value)
        }

        return value1
    }

    /**
     * 删去符合条件的 QUERY
     */
    private fun urlRemoveQueryParams(url: String, prefix: List<String>): String {
        var newUrl = url

        try {
            // The URL is rebuilt from its raw, still percent-encoded components, with only the
            // query filtered. On a URISyntaxException the error is reported and the input URL is
            // returned unchanged.
            val uri = URI(newUrl)

            newUrl = StringBuilder().apply {
                if (uri.scheme != null) append(uri.scheme).append(':')
                if (uri.rawAuthority != null) append("//").append(uri.rawAuthority)
                append(uri.rawPath ?: "")
                append('?').append(removeQueryParams(uri.rawQuery, prefix))
                if (uri.rawFragment != null) append('#').append(uri.rawFragment)
            }.toString()

        } catch (e: URISyntaxException) {
            ExceptionReportCenter.uploadError("SdpUrlTransferUtils", "urlRemoveQueryParams", url, e)
        }

        return newUrl
    }

    private fun removeQueryParams(query: String?, prefix: List<String>): String {
        val sb = StringBuilder()
        if (query != null) {
            // Each &-separated pair is kept unless it starts with one of the prefixes, ignoring
            // case. The kept pairs are rejoined with &, and a null query yields an empty string.
            val params = query.split("&".toRegex())

            //Remove the params
            val newParams = ArrayList<String>()
            for (param in params) {
                if (!param.startWith(prefix)) {
                    newParams.add(param)
                }
            }

            //Build the url
            val iter = newParams.iterator()
            while (iter.hasNext()) {
                sb.append(iter.next())

                if (iter.hasNext()) {
                    sb.append("&")
                } else {
                    sb.append("")
                }
            }
        }

        return sb.toString()
    }

    /**
     * Returns true when the string starts with any prefix, ignoring case, and false for an empty
     * prefix list.
     */
    private fun String.startWith(prefix: List<String>): Boolean {
        for (str in prefix) {
            if (startsWith(str, true))
                return true
        }

        return false
    }

    fun urlRemoveQueryParamsByValue(url: String, value: String): String {

        var newUrl = url
        if (newUrl.contains(value)) {

            val iIndex = newUrl.indexOf(value)
            // The search goes backwards from the value, so the & found is the one that opens the
            // parameter holding it. When there is no &, the ? that starts the query is used
            // instead.
            var iIndex2 = newUrl.lastIndexOf("&", iIndex)
            if (iIndex2 < 0) {
                iIndex2 = newUrl.lastIndexOf("?", iIndex)
            }

            val str0 = newUrl.substring(0, iIndex2 + 1)

            var str1 = newUrl.substring(iIndex + value.length)

            if (str1.isNotEmpty()) {
                // This skips the one character after the value, which is the & that joined the
                // next parameter.
                str1 = newUrl.substring(iIndex + value.length + 1)
            }

            newUrl = str0 + str1
            // When the value sat in the last parameter, the kept prefix ends with its & or ?, and
            // that trailing character is trimmed here.
            if (newUrl.endsWith("&") || newUrl.endsWith("?")) {
                newUrl = newUrl.substring(0, newUrl.length - 1)
            }
        }

        return newUrl
    }
}
