/*
 * Shows a report page in a WebView built in code. handleExtras reads the URL, title and type, and
 * appends the app's version code to the URL as a query parameter. loadPage passes the URL through
 * UrlManager's auto-login rewrite and sends it with an sdp-app-id header. The loading dialog is
 * driven by two sources. The WebViewClient callbacks drive it normally. The page can also report
 * start, end or error through the slp_api bridge, which sets isWebControlLoading so those
 * callbacks stop touching the dialog. A main-frame load error shows the error view, and its click
 * reloads. onDestroy detaches and destroys the WebView.
 */
package com.nd.sdp.component.slp.student.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportDetailActivity extends TitleActivity {
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    private static final String TAG = "ReportDetailActivity";
    private String mUrl;
    private String mTitle;
    private int mType;
    private Dialog mProgressDlg;
    private WebView mWv;
    private ViewGroup mWebContainer;
    /**
     * True between a bridge "start" and the next "end" or "error". While set, page start and
     * finish events leave the dialog alone.
     */
    boolean isWebControlLoading;

    /**
     * The type is passed as a String; handleExtras parses it with Integer.parseInt, so it must
     * hold a decimal integer, or a NumberFormatException is thrown.
     */
    public static Intent getIntent(Context context, String url, String title, String type) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        mUrl = bundle.getString(KEY_URL);
        mTitle = bundle.getString(KEY_TITLE);
        mType = Integer.parseInt(bundle.getString(KEY_TYPE));

        try {
            // If package info cannot be read, the exception is caught and the URL stays as
            // received.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            String versionName = packageInfo.versionName;
            final int versionCode = packageInfo.versionCode;
            // An empty URL is left unchanged. "a/b" becomes "a/b?version_code=7", and "a?x=1"
            // becomes "a?x=1&version_code=7". The "&" and "?" branches append the same way.
            if(!TextUtils.isEmpty(mUrl)){
                if(mUrl.contains("&")){
                    mUrl = mUrl+"&version_code="+versionCode;
                }else if(mUrl.contains("?")){
                    mUrl = mUrl+"&version_code="+versionCode;
                }else{
                    mUrl = mUrl+"?version_code="+versionCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on handleExtras having filled mTitle by the time super.onCreate returns.
        if (!TextUtils.isEmpty(mTitle)) setTitleText(mTitle);
        setContentView(R.layout.slp_stu_report_detail_activity);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        initView();
        loadPage();

        // Retrying hides the error view and repeats the full load, headers included.
        setErrorClickListener(view -> {
            showContentView();
            loadPage();
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The dialog is visible from the start, before the first page event arrives.
        mProgressDlg = DialogUtils.createLoadingDialog(this);
        mProgressDlg.show();

        // Built with the application context and added to the container in code, which lets
        // destroyWebView detach and destroy it later.
        mWv = new WebView(getApplicationContext());
        mWebContainer = (ViewGroup) findView(R.id.web_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWv.setLayoutParams(layoutParams);
        mWebContainer.addView(mWv);

        mWv.setWebViewClient(new MyWebViewClient());
        WebSettings settings = mWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts reach NativeJsInterface under the name slp_api.
        mWv.addJavascriptInterface(new NativeJsInterface(this), "slp_api");
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // mUrl is replaced by the rewritten value, so a retry passes the already rewritten URL to
        // getAutoLoginWebUrl again.
        if (!TextUtils.isEmpty(mUrl)) {
            mUrl = UrlManager.getAutoLoginWebUrl(mUrl);

            Map<String, String> extraHeaders = new HashMap<>(1);
            // The header is sent only on this load; navigations reloaded in
            // shouldOverrideUrlLoading carry no extra headers.
            extraHeaders.put("sdp-app-id", AppFactory.instance().getConfigManager().getEnvironment("appid"));
            mWv.loadUrl(mUrl, extraHeaders);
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
            // Dismisses only when the page has not claimed control of loading through the bridge.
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
            // Failures of subresources such as images or scripts are ignored. A main-frame failure
            // blanks the page and shows the error view.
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
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
            handler.cancel();
        }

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

    public class NativeJsInterface {
        private Context mContext;
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";
        private static final String TYPE_CLOSE_TAB = "closeNewTab";

        public NativeJsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * WebView invokes bridge methods on its own background thread, which is why dialog changes
         * are posted with runOnUiThread. Unknown types are ignored.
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
     * "end" and "error" both dismiss the dialog and hand control back to the WebViewClient.
     * "start" takes control and shows the dialog if it is hidden. Any other status is ignored.
     */
    private void onPageLoadingStatusChange(String json) {
        PageLoadingStatus loadingStatus = parseJson(json, PageLoadingStatus.class);
        String status = loadingStatus.getLoading_status();
        if ("end".equals(status) || "error".equals(status)) {
            runOnUiThread(() -> {
                try {
                    mProgressDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            isWebControlLoading = false;
        } else if ("start".equals(status)) {
            isWebControlLoading = true;

            if (!mProgressDlg.isShowing()) {
                runOnUiThread(() -> {
                    try {
                        mProgressDlg.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * The field name matches the loading_status key of the JSON sent over the bridge.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * The null check and the final null assignment make repeated calls harmless. The WebView is
     * removed from its parent before destroy() is called on it.
     */
    public void destroyWebView() {
        if (mWv != null) {
            mWv.loadUrl("about:blank");
            mWv.clearHistory();

            ViewGroup viewGroup = (ViewGroup) mWv.getParent();
            viewGroup.removeView(mWv);
            mWv.destroy();
            mWv = null;
        }
    }
}
