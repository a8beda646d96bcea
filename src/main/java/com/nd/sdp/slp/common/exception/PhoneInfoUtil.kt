/*
 * Reads device and locale facts from the Android Build fields and java.util.Locale;
 * ExceptionReportCenter uses the brand, model and release version as report extras.
 */
package com.nd.sdp.slp.common.exception

import android.os.Build
import java.util.Locale

/**
 * 获取手机信息
 */

object PhoneInfoUtil {
    /**
     * Description: 获取语言标识符
     */
    fun getSystemLanguage() : String {
        // Returns the default locale's language code, for example "zh" when the default locale is
        // Chinese.
        return Locale.getDefault().language
    }

    /**
     * Description: 返回系统支持的语言列表
     */
    fun getSystemLanguageList():Array<Locale> {
        return Locale.getAvailableLocales()
    }

    /**
     * Description: 获取系统版本
     */
    fun getSystemVersion() : String {
        return Build.VERSION.RELEASE
    }

    /**
     * Description: 获取当前设备型号
     */
    fun getSystemModel() : String {
        return Build.MODEL;
    }

    /**
     * Description: 获取设备品牌
     */
    fun getDeviceBrand() : String {
        return Build.BRAND;
    }
}
