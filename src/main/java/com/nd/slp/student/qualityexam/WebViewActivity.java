/*
 * Shows an H5 page in a WebView and lets the page call back through a JavaScript object named
 * slp_api. onCreate loads the URL from the launch intent and registers a download receiver, which
 * onDestroy unregisters. All navigation stays inside this WebView. One loading dialog is shown
 * when a load starts and dismissed on finish, on error, on a page-reported end or error status,
 * and on destroy. Through callNative the page can start a report download (which runs only after
 * storage permission is granted) or close the screen.
 */
package com.nd.slp.student.qualityexam;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.PermissionUtil;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.qualityexam.utils.ResourceDownLoadManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 加载 H5 页面的 WebView 界面
 */
public class WebViewActivity extends TitleActivity {

    /**
     * Extra key written by getIntent and read back by handleExtras into mUrl.
     */
    private static final String KEY_URL = "key_url";
    private static final String TAG = "WebViewActivity";

    private WebView mWebView;
    private String mUrl;
    /**
     * Single loading dialog shared by the page callbacks, the bridge and onDestroy; each show and
     * dismiss is wrapped so that a failure is only printed.
     */
    private Dialog mProgressDialog;
    /**
     * Non-null only while a requested report download is pending. The completion receiver reads
     * its save path and then resets it to null, and onDestroy also clears it.
     */
    private ResourceDownLoadManager resourceDownLoadManager = null;

    public static Intent getIntent(Context from, String url) {
        Intent intent = new Intent(from, WebViewActivity.class);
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

        setContentView(R.layout.activity_quality_do_exam_h5);

        StatusBarUtils.setDefaultWindowStatusBarColor(this); //沉浸式状态栏
        hideHead();

        // Must exist before loadExamWeb starts the first load, because onPageStarted shows it.
        mProgressDialog = DialogUtils.createLoadingDialog(this);

        mWebView = findViewById(R.id.webview);

        initWebView(mWebView);
        loadExamWeb(mWebView, mUrl);

        // Stays registered for the screen's whole lifetime, so the receiver must cope with
        // broadcasts that arrive when no report was requested.
        ResourceDownLoadManager.registerDownLoadReceiver(this, downloadCompleteReceiver);
    }

    /**
     * Enables JavaScript and DOM storage, exposes NativeJsInterface to page scripts as
     * window.slp_api, and sends page events to QualityWebViewClient; this must run before the
     * first loadUrl.
     */
    private void initWebView(WebView webView) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持 JS
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持 LocalStorage
        webView.getSettings().setDomStorageEnabled(true);
        // 添加 JS 接口
        webView.addJavascriptInterface(new NativeJsInterface(), "slp_api");
        // 设置拦截器
        webView.setWebViewClient(new QualityWebViewClient());
    }

    /**
     * Only this first URL goes through SlpUrlTransferUtils.appendCloudAtlasAppKeyParam; links
     * followed later are loaded as given by shouldOverrideUrlLoading.
     */
    private void loadExamWeb(WebView examWebView, final String url) {
        examWebView.loadUrl(SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(url));
    }

    /**
     * Hides the dialog and replaces the current page with the webview_error string rendered as
     * HTML.
     */
    private void onReceiveError(WebView webView) {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String errorPage = getResources().getString(R.string.webview_error);
        // The charset is carried in the MIME type; the null encoding means the data is not treated
        // as base64.
        webView.loadData(errorPage, "text/html;charset=UTF-8", null);
    }

    /**
     * Receives JSON holding loading_status from the bridge; only "end" and "error" hide the
     * dialog, and any other status is just logged.
     */
    private void onPageLoadingStatusChange(String json) {
        String status = parseJson(json, QualityDoExamH5Activity.PageLoadingStatus.class).getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + status);

        if ("end".equals(status) || "error".equals(status)) {
            // Bridge methods are called off the main thread, so the dialog is dismissed on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mProgressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class NativeJsInterface {

        private static final String TYPE_DOWNLOAD_REPORT = "downloadReport";
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";
        private static final String TYPE_CLOSE_TAB = "closeNewTab";

        /**
         * Single entry point for page scripts: type selects the action and json carries its data.
         * Unknown types are only logged, and closeNewTab finishes this activity without reading
         * json.
         */
        @JavascriptInterface
        public void callNative(String type, String json) {
            Log.d(TAG, "WebView callNative type " + type + ", json " + json);

            if (TYPE_DOWNLOAD_REPORT.equals(type)) {
                downloadReport(json);
            } else if (TYPE_LOADING_STATUS_CHANGE.equals(type)) {
                onPageLoadingStatusChange(json);
            } else if (TYPE_CLOSE_TAB.equals(type)) {
                WebViewActivity.this.finish();
            }
        }
    }

    private class QualityWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Log.d(TAG, "onPageStarted. ");

            super.onPageStarted(webView, s, bitmap);

            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading. ");

            // 拦截跳转，直接加载到自身
            webView.loadUrl(url);

            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            Log.d(TAG, "onPageFinished. ");
            super.onPageFinished(webView, s);

            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * API 23+ variant: failures of sub-resources such as images or scripts are ignored, and
         * only a failed main-frame load swaps in the error page.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Log.d(TAG, "onReceivedError. ");
            if (!webResourceRequest.isForMainFrame()) {
                return;
            }
            onReceiveError(webView);
        }

        /**
         * Older variant with no frame information, so any reported error replaces the page.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError. ");
            onReceiveError(webView);
        }

        /**
         * Reports the certificate error with the failing URL and cancels the request instead of
         * proceeding.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
            handler.cancel();
        }
    }

    //下载完成的广播接收器
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        // Ignores the broadcast unless downloadReport started a download. Otherwise it toasts the
        // finish text, the target path label and the save path, then clears the manager so a later
        // broadcast is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (resourceDownLoadManager == null) {
                return;
            }
            Log.d("TestReportActivity", "报告下载完成");
            String finish = getResources().getString(R.string.qualit_download_report_finish);
            String path = getResources().getString(R.string.qualit_download_target_path);
            Toast.makeText(WebViewActivity.this, finish + path + resourceDownLoadManager.getSavePath(), Toast.LENGTH_LONG).show();
            Log.d(TAG, "WebView download report success,  " + finish + path + resourceDownLoadManager.getSavePath());
            resourceDownLoadManager = null;
        }
    };

    /**
     * Dismisses the dialog before the window goes away, then unregisters the receiver added in
     * onCreate and drops any pending download.
     */
    @Override
    protected void onDestroy() {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

        ResourceDownLoadManager.unRegisterDownloadReceiver(this, downloadCompleteReceiver);
        resourceDownLoadManager = null;
    }

    public class ReportDownLoadBean {
        private String file_name;
        private String url;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Parses json into a bean with file_name and url, and keeps the manager in a field for the
     * completion receiver. The download starts only if storage permission is granted; a refusal
     * shows a toast and leaves the manager set.
     */
    private void downloadReport(String json) {
        QualityDoExamH5Activity.ReportDownLoadBean data = parseJson(json, QualityDoExamH5Activity.ReportDownLoadBean.class);
        resourceDownLoadManager = new ResourceDownLoadManager(
                data.getUrl(),
                data.getFile_name()
        );

        PermissionUtil.isStoragePermissionGranted(
                this,
                () -> {
                    //授权成功后，进行下载
                    Log.d("Download", "权限已开启，进行下载");
                    resourceDownLoadManager.startDownLoad();
                },
                () -> {
                    //授权失败后，toast提示
                    Log.d("Download", "权限未开启，无法下载");
                    Toast.makeText(this, getResources().getString(R.string.slp_quality_exam_unable_to_download), Toast.LENGTH_LONG).show();
                }
        );
    }
}
