/*
 * Sets up a WebView subclass once, when it is built. Each of the three constructors turns off
 * over-scroll, keeps the context and runs the same init. init installs a WebViewClient that
 * reports SSL certificate errors through ExceptionReportCenter and cancels the load. It also
 * installs a WebChromeClient that leaves alerts to the base class. Finally it applies fixed
 * settings: JavaScript and DOM storage on, zoom and wide viewport off, scroll bars hidden, and
 * UTF-8 as the default encoding.
 */
package com.nd.sdp.slp.sdk.view.web;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;

/**
 * 全局通用WebView，内部处理了公共逻辑，并设置了一些属性
 *
 * 若有公共逻辑需要处理，请再此进行统一处理
 */

public class BaseWebView extends WebView {
    /**
     * Tag sent with the fatal SSL report. It is public static and not final, so any code can
     * reassign it and change what later reports carry.
     */
    public static String TAG = "BaseWebView";

    private Context mContext;

    /**
     * 重载的构造函数
     * @param context 上下文
     */
    public BaseWebView(Context context) {
        super(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mContext = context;
        init();

    }

    /**
     * Inflation constructor, used when the view is declared in XML; it applies the same setup as
     * the one-argument form.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mContext = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // setWebViewClient replaces the client, so a caller that sets its own client later loses
        // this SSL reporting.
        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {

                // The failing URL is reported as fatal before the handler is resolved.
                ExceptionReportCenter.uploadFatal(TAG,
                        "WebView/onReceivedSslError",
                        "证书认证错误，url=" + error.getUrl());
                // Cancelling stops the load, so a page with a certificate error is not shown.
                handler.cancel(); // Android默认的处理方式
            }

        });

        WebSettings webSettings = getSettings();
        // The only override calls the base onJsAlert, so alerts behave as with a plain
        // WebChromeClient.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(true);
        // 支持localStorage缓存、HTML5 Session Storage缓存
        webSettings.setDomStorageEnabled(true);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否支持缩放网页
        webSettings.setSupportZoom(false);
        // 显示放大、缩小按钮
        webSettings.setBuiltInZoomControls(false);
        // 设置页面是否支持使用meta viewport标签来缩放页面
        webSettings.setUseWideViewPort(false);
        // 滑动条样式
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        // Pages that declare no charset are decoded as UTF-8.
        getSettings().setDefaultTextEncodingName("utf-8");
        // Unbinds any Java object registered under this name, so page scripts cannot call it.
        removeJavascriptInterface("searchBoxJavaBridge_");
    }

}
