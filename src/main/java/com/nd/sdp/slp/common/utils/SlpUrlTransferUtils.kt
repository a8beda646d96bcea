/*
 * Turns an encoded router URL into the final web URL. It decodes the URL, appends a lang
 * placeholder and a cloud-atlas app key, fills every brace placeholder, then optionally wraps the
 * result as an encoded fromway value signed with a MAC, and last adds webview flags. The append
 * helpers join with "?" when the URL has none and "&" otherwise; the fixed step order puts an
 * added lang= before the other fields.
 */
package com.nd.sdp.slp.common.utils

import android.text.TextUtils
import android.util.Base64
import com.nd.cloudatlas.utils.AppInfoResolver
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.jvm.JvmStatic

object SlpUrlTransferUtils {
    /************ 以,{,开头的表示是正式的协议名称 *************/
    const val PARAM_MODE = "{mode}"
    const val PARAM_CLIENT = "{client}"
    const val PARAM_USER_ID = "{user_id}"
    const val PARAM_APPID = "{appid}"
    const val PARAM_FROM_WHERE = "{from_where}"
    const val PARAM_CLIENT_VERSION = "{client_version}"
    const val PARAM_LANGUAGE = "{lang}"

    // 认证方式
    const val AUTH_MODE_MAC = "mac"
    /************ 以,{,开头的表示是正式的协议名称 *************/

    const val FIELD_LANGUAGE = "lang="
    const val FIELD_LANGUAGE_ENCODE = "lang%3D"  // "="字符编码后: %3D
    const val FIELD_FROM_WAY = "fromway="
    const val FIELD_MAC_TOKEN = "__mac="
    const val FIELD_CLOUD_ATLAS_APP_KEY = "cloud_atlas_app_key="

    /** 通过routerUrl转换为slpWebUrl
     * 经过处理后的规则:
     * 1. 参数"lang="必须在 "fromway=" ,"__mac=", "cloud_atlas_app_key="这3个字段的前面
     */
    @JvmStatic
    fun transfer(encodeUrl: String, authMode: String?, useAppFactoryWebView: Boolean,
                 showToolbar: Boolean, encodeTitle: String?): String {
        if (TextUtils.isEmpty(encodeUrl)) return ""
        // 出现异常时返回已处理到的部分
        var finalUrl = ""
        // If decoding throws, finalUrl is still empty and the method returns an empty string; a
        // later failure returns the steps completed so far.
        try {
            val decodeUrl = URLDecoder.decode(encodeUrl, "utf-8")
            if (TextUtils.isEmpty(decodeUrl)) return decodeUrl

            // 1.增加 lang参数
            finalUrl = decodeUrl
            // Both the plain and the percent-encoded form count as present, so a language already
            // declared is not added twice. Example: x?id=1 becomes x?id=1&lang={lang}, whose
            // placeholder replaceParams then fills.
            if (!decodeUrl.contains(FIELD_LANGUAGE) && !decodeUrl.contains(FIELD_LANGUAGE_ENCODE)) {
                finalUrl += if (decodeUrl.contains("?")) "&$FIELD_LANGUAGE$PARAM_LANGUAGE" else "?$FIELD_LANGUAGE$PARAM_LANGUAGE"
            }

            // 2.增加 云图平台的参数 cloud_atlas_app_key<当路由中包含__mac及包含cloud_atlas_app_key字段，不在增加cloud_atlas_app_key字段>
            finalUrl = appendCloudAtlasAppKeyParam(finalUrl)

            // 3.替换下参数
            finalUrl = replaceParams(finalUrl)

            // 4.是否需要做混合认证
            if (!TextUtils.isEmpty(authMode) && authMode == AUTH_MODE_MAC) {
                val encodedFinalUrl = URLEncoder.encode(finalUrl, "utf-8")
                // The whole URL, with its own ? and &, is encoded into the single fromway value,
                // so this string always has a ? and the separator added below is always &. The MAC
                // is computed over it before __mac is appended.
                finalUrl = "${AppFactoryUtils.componentEnvBaseWeb}?$FIELD_FROM_WAY$encodedFinalUrl"
                val macContent = SdpAuthorizationUtils.getMACContent(finalUrl, "GET")
                // Base64.DEFAULT output may hold +, /, = and line breaks, so it is URL-encoded
                // before going into the query.
                val mac = URLEncoder.encode(Base64.encodeToString(macContent?.toByteArray(), Base64.DEFAULT), "utf-8")
                finalUrl += if (!finalUrl.contains("?")) "?" else "&"
                finalUrl += "$FIELD_MAC_TOKEN$mac"
            }

            // 5.是否需要使用appfactory自带的WebView
            if (!useAppFactoryWebView) return finalUrl

            // These flags are appended after the MAC step, so they are not part of the MAC
            // content.
            finalUrl += if (finalUrl.contains("?")) "&" else "?"
            finalUrl += "_maf_show_navigationbar=$showToolbar&_maf_menu_ids=none"

            // 6.设置Title需要添加的参数
            if (!TextUtils.isEmpty(encodeTitle)) {
                // The title is inserted as given, so the caller passes it already encoded.
                finalUrl += "&_maf_webview_title=$encodeTitle"
            }
            return finalUrl
        } catch (ex: UnsupportedEncodingException) {
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
        return finalUrl
    }

    /**
     * Replaces every occurrence of each brace placeholder with a fixed value or a runtime one
     * (user id, appid, language code); the contains checks mean each lookup runs only when its
     * placeholder occurs, and unknown placeholders stay untouched.
     */
    @JvmStatic
    fun replaceParams(url: String): String {
        if (TextUtils.isEmpty(url)) return url
        var newUrl = url

        if (newUrl.contains(PARAM_MODE)) {
            newUrl = newUrl.replace(PARAM_MODE, "debug")
        }

        if (newUrl.contains(PARAM_CLIENT)) {
            newUrl = newUrl.replace(PARAM_CLIENT, "phone")
        }

        if (newUrl.contains(PARAM_USER_ID)) {
            newUrl = newUrl.replace(PARAM_USER_ID, "" + UCManager.getInstance().currentUserId)
        }

        if (newUrl.contains(PARAM_APPID)) {
            newUrl = newUrl.replace(PARAM_APPID, AppFactory.instance().configManager.getEnvironment("appid"))
        }

        if (newUrl.contains(PARAM_FROM_WHERE)) {
            newUrl = newUrl.replace(PARAM_FROM_WHERE, "android")
        }

        if (newUrl.contains(PARAM_CLIENT_VERSION)) {
            newUrl = newUrl.replace(PARAM_CLIENT_VERSION, "3")
        }

        if (newUrl.contains(PARAM_LANGUAGE)) {
            newUrl = newUrl.replace(PARAM_LANGUAGE, AppFactoryUtils.getLanguageCode())
        }
        return newUrl
    }

    /**
     * 拼接语言参数
     * @param url
     */
    @JvmStatic
    fun appendLanguageParam(url: String): String {
        // Unlike transfer, this does not check for an existing lang field, so calling it twice
        // adds it twice.
        val splitStr = if (url.contains("?")) "&" else "?"
        return url + splitStr + FIELD_LANGUAGE + AppFactoryUtils.getLanguageCode()
    }

    /**
     * 返回语言参数
     */
    @JvmStatic
    fun generateLanguageParam(): String {
        return FIELD_LANGUAGE + AppFactoryUtils.getLanguageCode()
    }

    /**
     * 拼接cloudatlas参数
     */
    @JvmStatic
    fun appendCloudAtlasAppKeyParam(url: String): String {
        // Matching is by substring anywhere in the URL, so __mac= or cloud_atlas_app_key= inside
        // another parameter's value also suppresses the append.
        if (url.contains(FIELD_MAC_TOKEN) || url.contains(FIELD_CLOUD_ATLAS_APP_KEY)) {
            return url
        }
        val splitStr = if (url.contains("?")) "&" else "?"
        return url + splitStr + FIELD_CLOUD_ATLAS_APP_KEY + AppInfoResolver.getAppKey()
    }
}
