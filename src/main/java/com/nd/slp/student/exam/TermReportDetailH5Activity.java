/*
 * Shows one term exam report web page in a WebView, inside a head-less title activity. The URL
 * arrives through handleExtras, gets an app-key parameter, is wrapped in an auto-login URL, and is
 * loaded. A loading dialog appears when a real page starts. It closes on a main-frame error, which
 * also shows the error view, or when the page's script reports through the slp_api bridge that
 * loading has ended. Tapping the error view hides the state views and loads the URL again.
 * mPageLoaded links the WebView callbacks to the bridge.
 */
package com.nd.slp.student.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.qom.QualityDoExamH5Activity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 查看学期期末考试报告H5页
 */
public class TermReportDetailH5Activity extends TitleActivity {
    private static final String TAG = "TermReportDetailH5Activ";

    /**
     * Extra key that start writes and handleExtras reads.
     */
    public static final String KEY_URL = "key_url";

    private String mUrl;
    private WebView mWebView;

    private Dialog mProgressDialog;
    /**
     * Cleared on every page start and set only when the page script reports end or error.
     * onPageFinished closes the dialog only when it is true, so the dialog stays up until the
     * script reports.
     */
    private boolean mPageLoaded;

    public static void start(Context context, String url) {
        final Intent intent = new Intent(context, TermReportDetailH5Activity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);

        mUrl = bundle.getString(KEY_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_term_report_detail_h5);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        hideHead();

        mProgressDialog = DialogUtils.createLoadingDialog(this);
        mWebView = (WebView) findViewById(R.id.webview);

        initWebView();
        // Retry repeats the full URL building in loadWeb instead of reloading whatever the WebView
        // shows, which may be about:blank after an error.
        setErrorClickListener(v -> {
            hideStateViews();
            loadWeb();
        });

        loadWeb();
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Pages can call window.slp_api.callNative(type, json), and NativeJsInterface handles
        // those calls.
        mWebView.addJavascriptInterface(new NativeJsInterface(), "slp_api");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps every link inside this WebView instead of
                // handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mPageLoaded) {
                    try {
                        mProgressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // about:blank is loaded after errors, so it must not reopen the dialog that
                    // was just closed.
                    if (!"about:blank".equals(url)) {
                        mProgressDialog.show();
                    }
                    super.onPageStarted(view, url, favicon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset after each start so a report from an earlier page cannot let
                // onPageFinished close the dialog early.
                mPageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failing images or scripts inside the page are ignored. Only a main-frame failure
                // replaces the page with the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Blanking the WebView hides the built-in error page behind the activity's own
                // error view.
                view.loadUrl("about:blank");
                try {
                    mProgressDialog.dismiss();
                    showErrorView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String errorMsg = "证书认证错误，" + "url=" + error.getUrl();
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", errorMsg);
                // Cancelling stops loading the page whose certificate failed. The failure is
                // reported to ExceptionReportCenter with its URL.
                handler.cancel();// 不信任证书
            }

            // Older callback with no request object, so every error it receives is treated like a
            // main-frame failure.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("about:blank");
                try {
                    mProgressDialog.dismiss();
                    showErrorView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadWeb() {
        // With no URL, or before the WebView exists, nothing loads and the screen keeps its
        // current state.
        if (!TextUtils.isEmpty(mUrl) && mWebView != null) {
            // The app-key parameter is added first, and the result is then passed to
            // UrlManager.getAutoLoginWebUrl, so the key is part of the URL that gets wrapped.
            String url = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mUrl);

            mWebView.loadUrl(UrlManager.getAutoLoginWebUrl(url));
        }
    }

    /**
     * From KitKat on, the script runs through evaluateJavascript and its result is ignored. Older
     * versions pass it to loadUrl, so the script must be a javascript: URL there.
     */
    private void evaluateJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mWebView.loadUrl(script);
        }
    }

    /**
     * Runs on the bridge thread, not the UI thread, so dismissing the dialog is posted with
     * runOnUiThread. Statuses other than end or error change nothing.
     */
    private void onPageLoadingStatusChange(String loadingStatusJson) {
        QualityDoExamH5Activity.PageLoadingStatus status = parseJson(loadingStatusJson, QualityDoExamH5Activity
                .PageLoadingStatus.class);
        String loadingStatus = status.getLoading_status();
        if ("end".equals(loadingStatus)
                || "error".equals(loadingStatus)) {
            runOnUiThread(() -> {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mPageLoaded = true;
        }
    }

    /**
     * Bridge object for page scripts. callNative matches typeName against two constants:
     * closeNewTab finishes the activity, the loading-status type forwards the JSON, and any other
     * type is ignored.
     */
    private class NativeJsInterface {
        /**
         * 关闭新Tab方式打开的Activity
         */
        private static final String TYPE_CLOSE_TAB = "closeNewTab";

        /**
         * 页面加载状态修改
         */
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";

        public NativeJsInterface() {
        }

        @JavascriptInterface
        public void callNative(String typeName, String jsonStr) {
            if (TYPE_CLOSE_TAB.equals(typeName)) {
                finish();
            } else if (TYPE_LOADING_STATUS_CHANGE.equals(typeName)) {
                onPageLoadingStatusChange(jsonStr);
            }
        }
    }
}
