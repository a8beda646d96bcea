/*
 * Shows a web report page in a WebView and mirrors its loading progress into a CommonLoadingState
 * that drives the fragment's state view. newInstance stores the URL and auto-login flag in the
 * arguments. onCreate reads them, and onCreateView builds the binding and WebView once, then loads
 * the page. SlpWebViewClient sets LOADING, FINISHED or ERROR from native page events unless page
 * script has taken control through the slp_api bridge. The bridge routes loading messages to
 * onPageLoadingStatusChange and passes everything else to the attached context's
 * ReportInteractionListener. onDestroy tears the WebView down.
 */
package com.nd.sdp.slp.sdk.activity.report

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.nd.sdp.slp.common.exception.ExceptionReportCenter
import com.nd.sdp.slp.common.model.WebLoadingBean
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.databinding.SlpSdkCommonReportFragmentBinding
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil

import kotlin.jvm.JvmStatic

/**
 * Des: CommonReportFragment
 * isAutoLogin = false not attach token
 */
class CommonReportFragment : BaseBindingFragment() {

    /**
     * 加载状态
     */
    private val commonLoadingState = CommonLoadingState()

    /**
     * 是否由页面JS控制页面开始和加载结束
     */
    private var isWebControlLoading = false
    /**
     * Assigned only in onCreate from the arguments, so the fragment must be built with newInstance
     * before onCreateView reads it.
     */
    private lateinit var targetUrl: String
    private var autoLogin = false

    /**
     * Taken from the context in onAttachToContext and used from the JS bridge callbacks.
     */
    private lateinit var listener: ReportInteractionListener

    private var mBinding: SlpSdkCommonReportFragmentBinding? = null

    private var webView: WebView? = null

    /**
     * Attaching to a context that does not implement ReportInteractionListener throws, so every
     * later listener call has a target.
     */
    override fun onAttachToContext(context: Context?) {
        super.onAttachToContext(context)
        if (context is ReportInteractionListener) {
            listener = context
        } else {
            throw IllegalArgumentException("activity must implements ReportInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            if (!containsKey(EXTRA_KEY_TARGET_URL) || !containsKey(EXTRA_KEY_AUTO_LOGIN)) {
                throw IllegalArgumentException("no target url, please call method: newInstance(url, autoLogin).")
            }
            targetUrl = getString(EXTRA_KEY_TARGET_URL) ?: ""
            if (!targetUrl.contains("sdp-app-id", true)) {
                targetUrl += "&sdp-app-id=${
                AppFactory.instance().configManager.getEnvironment("appid")
                }"
            }
            autoLogin = getBoolean(EXTRA_KEY_AUTO_LOGIN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so the page is loaded once and the same root
        // and WebView are returned again.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_sdk_common_report_fragment, container, false)
            // LOADING is set before the first onPageStarted so the state view shows progress from
            // the start.
            commonLoadingState.state = CommonLoadingState.State.LOADING
            setState(mBinding?.stateViewStub, commonLoadingState)
            initWebView()
            if (autoLogin) {
                // With auto-login, the URL with the cloud-atlas key added is wrapped by
                // RequestClient; otherwise it is loaded as is, without a token.
                webView?.loadUrl(RequestClient.getAutoLoginWebUrl(SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(targetUrl)))
            } else {
                webView?.loadUrl(SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(targetUrl))
            }
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    private fun initWebView() {
        // The WebView is built from the application context rather than the Activity and added to
        // the binding's container.
        webView = WebView(context?.applicationContext).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            mBinding?.webviewContainer?.addView(this)
            webViewClient = SlpWebViewClient()
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Page script reaches callNative as slp_api; it is the only method marked with
            // @JavascriptInterface.
            addJavascriptInterface(NativeJsInterface(), "slp_api")
        }
    }

    inner class SlpWebViewClient : WebViewClient() {
        /**
         * Every navigation stays in this WebView; returning true means the WebView does not handle
         * the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            view?.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Once page script has sent "start", native finish events leave the state to the
            // script.
            if (!isWebControlLoading) {
                commonLoadingState.state = CommonLoadingState.State.FINISHED
                commonLoadingState.notifyChange()
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (!isWebControlLoading) {
                commonLoadingState.state = CommonLoadingState.State.LOADING
                commonLoadingState.notifyChange()
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Subresource errors are ignored; for the main page the error page is replaced with a
            // blank page, and the ERROR state view is shown.
            if (request?.isForMainFrame == false) {
                return
            }
            view?.loadUrl("about:blank")
            commonLoadingState.state = CommonLoadingState.State.ERROR
            commonLoadingState.notifyChange()
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // The legacy callback passes a null request. Since null?.isForMainFrame == false is
            // false, every such error is treated as a main-frame error.
            onReceivedError(view, null, null)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error?.url)
            // After the SSL error is reported, the load is always cancelled and never proceeds.
            handler?.cancel()
        }
    }

    private fun onPageLoadingStatusChange(jsonString: String) {
        Log.d("LearningPlanReportActivity.kt", "<====>onPageLoadingStatusChange: $jsonString")
        // Gson returns null for empty input, and that message is ignored.
        val bean = Gson().fromJson<WebLoadingBean>(jsonString, WebLoadingBean::class.java) ?: return
        // Status values are lowercased, so "START" also matches; null and unknown values fall to
        // the empty branch.
        when (bean.loading_status?.toLowerCase()) {
            "start" -> {
                // This runs on the JS bridge thread. The flag is set at once, while the state
                // change is posted to the UI thread.
                isWebControlLoading = true
                // Nothing is posted if the state is already LOADING.
                if (CommonLoadingState.State.LOADING != commonLoadingState.state) {
                    ApfUiThreadUtil.runOnUiThread {
                        commonLoadingState.apply {
                            state = CommonLoadingState.State.LOADING
                            notifyChange()
                        }
                    }
                }
            }
            "error", "end" -> {
                //Layer loading status is change.
                ApfUiThreadUtil.runOnUiThread {
                    commonLoadingState.apply {
                        state = CommonLoadingState.State.FINISHED
                        notifyChange()
                    }
                }
                // After this, native page events drive the state again.
                isWebControlLoading = false
            }
            else -> {
            }
        }
    }

    private fun destroyWebView() {
        webView?.run {
            // The page is blanked and history cleared, and the WebView is detached from its
            // container before destroy().
            loadUrl("about:blank")
            clearHistory()
            (parent as ViewGroup).removeView(webView)
            destroy()
        }
        webView = null
    }

    inner class NativeJsInterface {
        @JavascriptInterface
        fun callNative(type: String, jsonString: String) {
            // "onWebPageLoadingStatusChange" and "closeNewTab" are handled here; every other type
            // goes unchanged to the listener.
            when (type) {
                "onWebPageLoadingStatusChange" -> {
                    onPageLoadingStatusChange(jsonString)
                }
                "closeNewTab" -> {
                    listener.onCloseWindow()
                }
                else -> {
                    listener.onJsCallback(type, jsonString)
                }
            }
        }
    }

    /**
     * Implemented by the context the fragment attaches to; it receives close requests and
     * unhandled script messages.
     */
    interface ReportInteractionListener {
        fun onCloseWindow()
        fun onJsCallback(type: String, jsonString: String)
    }

    companion object {
        const val TAG = "CommonReportFragment"
        private const val EXTRA_KEY_TARGET_URL = "target_url"
        private const val EXTRA_KEY_AUTO_LOGIN = "auto_login"

        /**
         * @param autoLogin true web login auto by native token
         *
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(url: String, autoLogin: Boolean = true): CommonReportFragment {
            // Both argument keys are always written, so the key check in onCreate passes;
            // autoLogin defaults to true.
            return CommonReportFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(EXTRA_KEY_TARGET_URL, url)
                        putBoolean(EXTRA_KEY_AUTO_LOGIN, autoLogin)
                    }
                }
        }
    }
}
