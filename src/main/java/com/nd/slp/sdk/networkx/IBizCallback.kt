/*
 * Base callback for restful requests that turns failures into a toast shown through a
 * java.lang.ref.Reference to a view. onFailure picks a string resource from the HTTP code, or from
 * defaultErrorPrompt for other codes. It then shows either that resource or the server's own
 * message; subclasses supply onSuccess. The toast view can be given at construction or later
 * through setToastView. Nothing is shown while the reference is unset or its referent has been
 * cleared.
 */
package com.nd.slp.sdk.networkx

import com.nd.android.component.mafnet.IRestfulCallback
import com.nd.sdp.slp.common.intf.IToastView
import com.nd.slp.sdk.networkx.request.CommonRequest
import java.lang.ref.Reference

/**
 * Describe:添加通用的错误处理
 */
@Deprecated("教师端组件、诊断-批阅组件（中的教师批阅模块）、学生端组件（中的学版模块）使用了maf框架，后续重构中应统一使用retroft2+rxjava2+okhttp3")
abstract class IBizCallback<T, V : IToastView>
/**
 * 构造方法
 */
@JvmOverloads
constructor(toastView: Reference<V>? = null) : IRestfulCallback<T> {

    var commonRequest: CommonRequest? = null // 每次的请求

    var toastViewRef: Reference<V>? // 提示框

    init {
        this.toastViewRef = toastView
    }

    /**
     * kotlin编译自动生成getCommonRequest()，该方法是从java代码转换而来，为兼容旧代码，保留该方法
     */
    @Deprecated("kotlin编译自动生成getCommonRequest()，该方法是从java代码转换而来，为兼容旧代码，保留该方法")
    fun getRequest(): CommonRequest? {
        return commonRequest
    }

    override fun onFailure(httpCode: Int, errorCode: String, errorMsg: String?) {
        val promptResId: Int
        when (httpCode) {
            // 网络错误
            1001 -> promptResId = R.string.slp_sdk_common_network_error
            // 网络超时
            1002 -> promptResId = R.string.slp_sdk_common_network_timeout
            else -> promptResId = defaultErrorPrompt(errorCode)
        }

        if (promptResId != -1) {
            // The server text replaces the generic failed-to-get-data prompt only when the message
            // is non-empty and the error code starts with FEP/. For example,
            // FEP/QUESTION_NOT_EXIST with a message shows that message, while WAF/ACCESS_DENIED
            // shows the generic resource.
            if (promptResId == R.string.slp_sdk_get_data_failed && errorMsg != null && "" != errorMsg && errorCode.startsWith("FEP/")) {
                showApiErrorMessage(errorMsg)
            } else {
                showToast(promptResId)
            }
        }
    }

    /**
     * 指定默认的错误提示
     * <p>注:如果错误码在通用的错误处理逻辑中则优先处理通用的错误</p>
     *
     * @param errorCode 错误码
     * @return 错误提示的资源ID，-1表示不显示
     */
    protected fun defaultErrorPrompt(errorCode: String): Int {
        return R.string.slp_sdk_get_data_failed
    }

    protected fun showApiErrorMessage(message: String) {
        if (toastViewRef != null && toastViewRef!!.get() != null) {
            toastViewRef!!.get()!!.showToast(message)
        }
    }

    private fun showToast(promptResId: Int) {
        if (this.toastViewRef != null && this.toastViewRef!!.get() != null) {
            this.toastViewRef!!.get()!!.showToast(promptResId)
        }
    }

    fun setToastView(toastView: Reference<V>) {
        this.toastViewRef = toastView
    }

    abstract override fun onSuccess(result: T)
}
