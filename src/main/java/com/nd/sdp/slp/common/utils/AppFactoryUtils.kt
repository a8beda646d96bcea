/*
 * Gathers static helpers around the AppFactory framework, and they fall into three groups.
 * Navigation helpers build a component page URI from SlpComponent.SDK.componentUri, a path and
 * URL-encoded query parameters, then hand it to iApfPage.goPage. Config readers take values from
 * the configManager's service or component configuration for the slp-sdk component. The language
 * helpers resolve the current language code. The helpers keep no state of their own; each call
 * reads AppFactory.instance() afresh, so every result reflects what the framework holds at that
 * moment.
 */
package com.nd.sdp.slp.common.utils

import android.content.Context

import com.google.gson.Gson
import com.nd.sdp.slp.common.SlpComponent
import com.nd.smartcan.appfactory.AppFactory

import java.net.URLEncoder
import java.util.Locale

object AppFactoryUtils {

    /**
     * getLanguageCode treats this value as "no explicit app language" and falls back to the device
     * locale instead.
     */
    private const val APP_FACTORY_LANGUAGE_DEFAULT = "default"

    /**
     * 跳转至通用网页页面
     * @param auth 是否需要鉴权 (默认不鉴权)
     * @param showToolbar 是否显示ActionBar (默认显示)
     * @param title 网页页面title
     */
    @JvmStatic
    @JvmOverloads
    fun goCommonWebActivity(context: Context, url: String, title: String? = null, showToolbar:Boolean = true, auth: String? = null) {
        var uri = SlpComponent.SDK.componentUri + "/url_transfer?url=" + URLEncoder.encode(url, "utf-8")
        if (title != null) {
            uri += "&title=" + URLEncoder.encode(title, "utf-8")
        }

        // The toolbar parameter is added only when hiding is requested; the default of true adds
        // nothing to the URI.
        if (!showToolbar) {
            uri += "&toolbar=hide"
        }
        // The auth value is appended as given, without the URL-encoding that url and title
        // receive.
        if (auth != null) {
            uri += "&auth=$auth"
        }
        AppFactory.instance().iApfPage.goPage(context, uri)
    }

    /**
     * Latex 公式预览
     * @param latex Latex格式
     */
    @JvmStatic
    fun goLatexPreviewActivity(context: Context, latex: String) {
        // The formula is wrapped in ${ and }$ before encoding, so x^2 is sent as the encoded form
        // of ${x^2}$.
        val uri = SlpComponent.SDK.componentUri + "/latex_preview?latex=" + URLEncoder.encode("\${" + latex + "}\$", "utf-8")
        AppFactory.instance().iApfPage.goPage(context, uri)
    }


    /**
     * 浏览器预览单张图片
     * @param context Context
     * @param url 图片 url 地址
     */
    @JvmStatic
    fun goPictureExplorerActivity(context: Context,  url: String) {
         // Delegates to the list overload with a one-item list and index 0.
         goPictureExplorerActivity(context, arrayListOf(url), 0)
      }

    /**
     * 浏览器内预览多张图片
     * @param context Context
     * @param urls 图片 url 地址集合
     * @param index 默认的显示 index, 总长度: urls.size
     */
    @JvmStatic
    @JvmOverloads
    fun goPictureExplorerActivity(context: Context,  urls: List<String>, index: Int = 0) {
        // Gson turns the list into a JSON array such as ["a.png","b.png"], which is then
        // URL-encoded as a single parameter; index is passed through without being checked against
        // urls.size.
        val arrJson = Gson().toJson(urls)
        val uri = "${SlpComponent.SDK.componentUri}/picture_preview?picture_url_json=${URLEncoder.encode(arrJson, "utf-8")}&index=$index"
        AppFactory.instance().iApfPage.goPage(context, uri)
    }

    /**
     * 三方应用广播权限名称
     * @param context Context
     */
    @JvmStatic
    fun getSlpBroadcastPermissionName(context: Context): String {
        // Appends a fixed suffix to the host application's package name, so each app that embeds
        // this code gets its own permission name.
        return context.applicationInfo.packageName + ".permission.slp.broadcast"
    }

    /**
     * 获取应用的当前语言
     * @return languageCode
     * ["en","zh","zh-CN","zh-HK","zh-TW"]
     */
    @JvmStatic
    fun getLanguageCode(): String {
        val apfApplication = AppFactory.instance().iApfApplication
        var languageCode = apfApplication.appLanguage
        // The appLanguage value is used as is unless it equals the default marker; in that case
        // the device locale decides, giving for example zh-TW.
        if (APP_FACTORY_LANGUAGE_DEFAULT == languageCode) {
            languageCode = getLocaleDefaultLanguage()
        }
        return languageCode
    }

    /**
     * 应用是否为中文环境
     */
    @JvmStatic
    fun isChineseLanguage(): Boolean {
        // A bare "zh" or a zh- prefix counts, with case ignored.
        return getLanguageCode().let { it.equals("zh", true) || it.startsWith("zh-", true) }
    }

    /**
     * 获取系统当前语言 (中文时附加国家/地区)
     */
    private fun getLocaleDefaultLanguage(): String {
        // Only Chinese gets a country suffix: a zh locale in TW yields zh-TW, while an English
        // locale yields just en. An empty country would give zh-, which isChineseLanguage still
        // accepts through its zh- prefix check.
        var language = Locale.getDefault().language
        if ("zh" == language) {
            language = language + "-" + Locale.getDefault().country
        }
        return language
    }

    @JvmStatic
    val componentEnvBaseApi: String?
        get() {
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                val serviceBean = configManager.getServiceBean("com.nd.sdp.component.slp-sdk")
                if (serviceBean != null) {
                    return serviceBean.getProperty("base_api", "");
                }
            }
            return null;
        }

    @JvmStatic
    val componentEnvBaseWeb: String?
        get() {
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                val serviceBean = configManager.getServiceBean("com.nd.sdp.component.slp-sdk")
                if (serviceBean != null) {
                    return serviceBean.getProperty("base_web", "");
                }
            }
            return null;
        }

    @JvmStatic
    val componentEnvCsStaticApi: String
        get() {
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                val serviceBean = configManager.getServiceBean("com.nd.sdp.component.slp-sdk")
                if (serviceBean != null) {
                    // Unlike the neighbouring getters, this one never returns null: a missing
                    // manager, bean or value all map to "".
                    return serviceBean.getProperty("cs_static_api", "") ?: "";
                }
            }
            return "";
        }

    @JvmStatic
    val componentEnvTaskPage: String?
        get() {
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                val serviceBean = configManager.getServiceBean("com.nd.sdp.component.slp-sdk")
                if (serviceBean != null) {
                    return serviceBean.getProperty("task_page", "");
                }
            }
            return null;
        }

    @JvmStatic
    val componentEnvAwardPage: String?
        get() {
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                val serviceBean = configManager.getServiceBean("com.nd.sdp.component.slp-sdk")
                if (serviceBean != null) {
                    return serviceBean.getProperty("award_page", "");
                }
            }
            return null;
        }

    /**
     * 组件配置中的 third 属性
     */
    @JvmStatic
    val componentPropertyThird: String?
        get() {
            // Reads the component configuration rather than the service configuration used by the
            // env getters, and returns null when either the manager or the bean is missing.
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                // 根据 componentId 获取组件配置数据
                val componentConfigBean = configManager.getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                if (componentConfigBean != null) {
                    return componentConfigBean.getProperty("third", "");
                }
            }
            return null;
        }

    @JvmStatic
    val componentPropertyIsFromStudent: Boolean
        get() {
            val configManager = AppFactory.instance().configManager
            configManager?.let {
                // 根据 componentId 获取组件配置数据
                val componentConfigBean = configManager.getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                if (componentConfigBean != null) {
                    // The value true is both the fallback passed for this property and the result
                    // when no configuration is available, so absent configuration counts as the
                    // student app.
                    return componentConfigBean.getPropertyBool("isFromStudentApp", true);
                }
            }
            return true;
        }


    @JvmStatic
    fun getSdkFriendServerHost(): String {
        // Each of these getters chains safe calls through configManager, the service bean and the
        // property, with null as the property fallback, so any missing link returns "". They key
        // the bean by SlpComponent.SDK.componentId rather than the literal id used by the getters
        // above.
        return AppFactory.instance().getConfigManager()?.getServiceBean(SlpComponent.SDK.componentId)?.getProperty("sdp_friend_server_api", null) ?: ""
    }

    @JvmStatic
    fun getGaojjDoubleTeacherServerHost(): String {
        return AppFactory.instance().getConfigManager()?.getServiceBean(SlpComponent.SDK.componentId)?.getProperty("db_tea_api", null) ?: ""
    }

    @JvmStatic
    fun getGaojjQuestionAuth(): String {
        return AppFactory.instance().getConfigManager()?.getServiceBean(SlpComponent.SDK.componentId)?.getProperty("qn_auth", null) ?: ""
    }

    @JvmStatic
    fun getGaojjQuestionApi(): String {
        return AppFactory.instance().getConfigManager()?.getServiceBean(SlpComponent.SDK.componentId)?.getProperty("qn_api", null) ?: ""
    }

    @JvmStatic
    fun getGaojjQuestionSecret(): String {
        return AppFactory.instance().getConfigManager()?.getServiceBean(SlpComponent.SDK.componentId)?.getProperty("qn_client_secret", null) ?: ""
    }

    @JvmStatic
    fun getGaojjQuestionSurvey(): String {
        return AppFactory.instance().getConfigManager()?.getServiceBean(SlpComponent.SDK.componentId)?.getProperty("qn_survey", null) ?: ""
    }
}
