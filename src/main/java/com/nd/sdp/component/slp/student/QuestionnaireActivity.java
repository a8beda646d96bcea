/*
 * Shows a questionnaire web page in a WebView. handleExtras replaces the default mUrl with the
 * KEY_URL extra. When mUrl is then null or empty, getUrl fetches it from the system config key
 * "exam_wenjuan_student_url" and loads it. QualityWebViewClient keeps navigation inside the
 * WebView and shows the loading dialog while a page loads. It puts up an error page and error view
 * when the main frame fails and cancels on SSL errors. Two retry paths exist: the base error view
 * reloads the current mUrl, and the error layout fetches the URL from config again. Every show and
 * dismiss of the shared mProgressDialog is wrapped so that a failure only prints a stack trace.
 */
package com.nd.sdp.component.slp.student;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.SystemConfigStore;
import com.nd.sdp.slp.datastore.realmdata.SystemConfig;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 问卷调查
 */
public class QuestionnaireActivity extends TitleActivity {
    public static final String KEY_URL = "key_url";
    private final static String TAG = "QuestionnaireActivity";
    /**
     * Default used only when handleExtras does not run; when it runs with no KEY_URL,
     * Bundle.getString sets mUrl to null instead.
     */
    private String mUrl = "https://sojump.com/jq/9589153.aspx";
    private SystemConfigStore mStore;
    private Dialog mProgressDialog;
    private WebView mWebView;
    private ViewGroup mErrorLayout;

    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        mUrl = extras.getString(KEY_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStore = new SystemConfigStore(getApplicationContext());
        setTitleText(R.string.slp_student_questionnaire);
        getLeftImageView().setOnClickListener(v -> {
            finish();
        });
        // Retry from the base error view reloads the current mUrl and does not fetch the config
        // again, unlike the error layout below.
        setErrorClickListener(v -> {
            hideStateViews();
            loadWeb(mWebView, mUrl);
        });
        // The dialog is created before any path below can show it.
        mProgressDialog = DialogUtils.createLoadingDialog(this);
        // The findView lookups below need this layout, so they must come after it.
        setContentView(R.layout.activity_questionnaire);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mWebView = (WebView) findViewById(R.id.webview);
        mErrorLayout = (ViewGroup) findView(R.id.error_layout);
        mErrorLayout.setOnClickListener(v -> {
            getUrl();
        });
        initWebView(mWebView);

        // A missing or empty extra falls back to the config lookup; otherwise the given URL loads
        // directly.
        if (mUrl == null || "".equals(mUrl)) {
            getUrl();
        } else {
            loadWeb(mWebView, mUrl);
        }


    }

    @Override
    protected void onDestroy() {
        // An exception from dismissing is printed and ignored, so teardown still reaches the
        // WebView.
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mWebView != null) {
            // Loading is stopped before the WebView is destroyed.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取WebUrl
     */
    private void getUrl() {
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The error layout is hidden while the fetch runs; either callback shows it again on
        // failure.
        hideErrorContentView();
        mStore.getSystemConfigAsync("exam_wenjuan_student_url", new IStoreLoadBack<SystemConfig>() {
            @Override
            public void loadBack(SystemConfig systemConfig) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null config logs and shows the error layout, so the user can fetch again.
                if (systemConfig != null) {
                    // The config value becomes mUrl, so a later retry from the error view reloads
                    // this value without another fetch.
                    mUrl = systemConfig.getValue();
                    Log.d(TAG, "loadBack., url = " + mUrl);
                    loadWeb(mWebView, mUrl);
                } else {
                    Log.d(TAG, "loadBack, data is empty. ");
                    showErrorContentView();
                }
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, "onError.. ");
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showErrorContentView();
            }
        });
    }

    /**
     * 初始化WebView
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);//允许使用js脚本
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new QualityWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 加载网页
     */
    private void loadWeb(WebView webView, String url) {
        // Every load, retries included, passes through here, so the parameter is appended to the
        // URL loaded each time while mUrl itself stays unchanged.
        webView.loadUrl(SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(url));
    }

    /**
     * 加载错误页
     */
    private void onReceiveError(WebView webView) {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String html = getResources().getString(R.string.slp_baselibrary_webview_error);
        // The page is replaced by the error HTML from resources; the dialog is dismissed first
        // because onPageFinished may not follow a failed load.
        webView.loadData(html, "text/html;charset=UTF-8", null);
    }

    private void showErrorContentView() {
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    private void hideErrorContentView() {
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog when a page starts and when a link is followed, and dismisses it
     * when the page finishes.
     */
    private class QualityWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted. ");
            super.onPageStarted(view, url, favicon);
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading. url = " + url);
            // The client loads the link itself and returns true, so every link opens in this
            // WebView rather than in another app.
            view.loadUrl(url);
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "onPageFinished. ");
            super.onPageFinished(view, url);
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * On API 23 and above the system calls this overload. Because it is overridden, the
         * four-argument version below handles only older releases, and it has no main-frame check.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(TAG, "onReceivedError. ");
            // Failed sub-resources such as images or scripts are ignored; only a main-frame
            // failure replaces the page.
            if (!request.isForMainFrame()) {
                return;
            }
            onReceiveError(view);
            showErrorView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError. ");
            onReceiveError(view);
            showErrorView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors are reported as fatal, the load is cancelled rather than allowed
            // to proceed, and the error view is shown without loading the error HTML.
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url="+error.getUrl());
            handler.cancel();
            showErrorView();
        }
    }

}
