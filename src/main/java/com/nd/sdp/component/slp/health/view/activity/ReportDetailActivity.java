/*
 * Shows a report page inside a WebView. handleExtras reads the url, title and numeric type and
 * appends the app's version code to the url. onCreate builds the WebView into web_container and
 * loads the url with an sdp-app-id header; clicking the error view reloads it. A loading dialog is
 * driven by the WebViewClient's page events and by the page's own script through the slp_api
 * bridge: once the script reports "start", isWebControlLoading makes the client callbacks leave
 * the dialog alone until "end" or "error". onDestroy tears the WebView down.
 */
package com.nd.sdp.component.slp.health.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.enums.ExamType;
import com.nd.sdp.component.slp.health.network.UrlManager;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportDetailActivity extends TitleActivity {
    private static final String TAG = "ReportDetailActivity";
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";

    private Dialog mProgressDlg;
    private WebView mWv;
    private String mUrl;
    private String mTitle;
    private int mType;
    private ViewGroup mWebContainer;

    /**
     * The type goes in as a String but handleExtras parses it as an int, so it must be decimal
     * digits such as "3".
     */
    public static Intent getIntent(Context context, String url, String title, String type) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);

        return intent;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        mUrl = extras.getString(KEY_URL);
        mTitle = extras.getString(KEY_TITLE);
        // Integer.parseInt throws on a null or non-numeric type, and mType is later compared with
        // ExamType ids in loadPage.
        mType = Integer.parseInt(extras.getString(KEY_TYPE));

        // getPackageInfo can throw NameNotFoundException; the catch then leaves mUrl without a
        // version code.
        try {
            final String packageName = getPackageName();
            final PackageInfo pi = this.getPackageManager().getPackageInfo(packageName, 0);
            final String versionName = pi.versionName;
            final int versionCode = pi.versionCode;
            if (!TextUtils.isEmpty(mUrl)) {
                if (mUrl.contains("?")) {
                    mUrl = mUrl + "&version_code=" + versionCode;
                } else if (!mUrl.contains("?")) {
                    mUrl = mUrl + "?version_code=" + versionCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mTitle and mUrl are only set by handleExtras; an empty title keeps whatever title
        // TitleActivity already shows.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitleText(mTitle);
        }
        setContentView(R.layout.slp_health_report_detail_activity);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initView();
        loadPage();
        // A retry first brings the content view back from the error view, then loads the page
        // again.
        setErrorClickListener(v -> {
            showContentView();
            loadPage();
        });
    }

    private void initView() {
        // The dialog is shown before any page event, so it covers the time until the first
        // onPageFinished or script "end".
        mProgressDlg = DialogUtils.createLoadingDialog(ReportDetailActivity.this);
        mProgressDlg.show();
        // Created in code with the application context and attached to web_container;
        // destroyWebView later detaches it from that same parent.
        mWv = new WebView(getApplicationContext());
        mWebContainer = findView(R.id.web_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWv.setLayoutParams(params);

        mWebContainer.addView(mWv);
        mWv.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Exposes the bridge to page script as window.slp_api, so the page calls
        // slp_api.callNative(type, data).
        mWv.addJavascriptInterface(new NativeJsInterface(this), "slp_api");
    }

    private void loadPage() {
        if (!TextUtils.isEmpty(mUrl)) {
            // Only the HAND_FINACO type has its url rewritten through getAutoLoginWebUrl, and the
            // result is stored back into mUrl.
            if (mType == ExamType.HAND_FINACO.getType()) {
                mUrl = UrlManager.getAutoLoginWebUrl(mType, mUrl);
            }
            // Sends the app id from the AppFactory environment as an extra request header on this
            // load.
            final Map<String, String> extraHeaders = new HashMap<>(1);
            extraHeaders.put("sdp-app-id", AppFactory.instance().getConfigManager().getEnvironment("appid"));
            mWv.loadUrl(mUrl, extraHeaders);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * Order matters: the page is blanked and history cleared, then the view is detached from its
     * parent before destroy, and mWv is nulled so a second call does nothing.
     */
    public void destroyWebView() {
        if (mWv != null) {
            mWv.loadUrl("about:blank");
            mWv.clearHistory();
            ((ViewGroup) mWv.getParent()).removeView(mWv);
            mWv.destroy();
            mWv = null;
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // While the page script controls loading, native page events neither show nor dismiss
            // the dialog.
            if (!isWebControlLoading) {
                try {
                    mProgressDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                if (!isWebControlLoading) {
                    try {
                        mProgressDlg.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors on sub-resources such as images are ignored; only a main-frame failure blanks
            // the page and shows the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            view.loadUrl("about:blank");

            try {
                mProgressDlg.dismiss();
                showErrorView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reports a fatal error with the failing url, then cancels, so the load stops instead
            // of going on over the bad certificate.
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" +  error.getUrl());
            handler.cancel();
        }

        /**
         * Older-API counterpart of the method above; it reports only failures of the main
         * resource, so it has no frame check.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.loadUrl("about:blank");

            try {
                mProgressDlg.dismiss();
                showErrorView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Written from the bridge, which WebView calls on its own background thread, and read in
     * WebViewClient callbacks on the UI thread, hence volatile.
     */
    volatile boolean isWebControlLoading;

    /**
     * Holds the loading_status value that parseJson reads out of the bridge's data string.
     */
    class PageLoadingStatus {
        private String loading_status;

        public String getLoading_status() {
            return loading_status;
        }

        public void setLoading_status(String loading_status) {
            this.loading_status = loading_status;
        }
    }

    public class NativeJsInterface {

        private static final String TYPE_CLOSE_TAB = "closeNewTab";
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";
        private Context mContext;

        public NativeJsInterface(Context context) {
            mContext = context;
        }

        /**
         * Called by page script off the UI thread; "closeNewTab" finishes the activity, a
         * loading-status change is handed on, and any other type is ignored.
         */
        @JavascriptInterface
        public void callNative(String type, String data) {
            switch (type) {
                case TYPE_CLOSE_TAB:
                    finish();
                    break;
                case TYPE_LOADING_STATUS_CHANGE:
                    onPageLoadingStatusChange(data);
                    break;
            }
        }
    }

    /**
     * "end" and "error" dismiss the dialog on the UI thread and clear the flag; "start" sets the
     * flag before showing the dialog; any other status changes nothing.
     */
    private void onPageLoadingStatusChange(String data) {
        PageLoadingStatus status = parseJson(data, PageLoadingStatus.class);
        String loadStatus = status.getLoading_status();
        if ("end".equals(loadStatus) || "error".equals(loadStatus)) {
            this.runOnUiThread(() -> {
                try {
                    mProgressDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            isWebControlLoading = false;
        } else if ("start".equals(loadStatus)) {
            // Setting the flag first makes a following onPageStarted skip its own show, so the
            // script alone decides when the dialog closes.
            isWebControlLoading = true;

            if (!mProgressDlg.isShowing()) {
                this.runOnUiThread(() -> {
                    try {
                        mProgressDlg.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }
}
