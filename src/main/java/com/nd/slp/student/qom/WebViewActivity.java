/*
 * Hosts a WebView that loads the URL passed in through getIntent and lets the page call native
 * code. Page scripts call slp_api.callNative with a type and a JSON string, which can start a
 * report download, dismiss the loading dialog or close the screen. The loading dialog is shown
 * when a page starts or a link is followed. It is dismissed when the page finishes, fails or
 * reports an end or error status. A report download is held in resourceDownLoadManager from the
 * page's request until the completion broadcast or onDestroy clears it, and a granted permission
 * result starts it if it is still pending.
 */
package com.nd.slp.student.qom;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.PermissionUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.qualityexam.utils.ResourceDownLoadManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class WebViewActivity extends TitleActivity {
    private static final String KEY_URL = "key_url";
    private static final String TAG = "WebViewActivity";
    private WebView mWebView;
    private Dialog mProgressDialog;
    private String mUrl;
    /**
     * Non-null only while a report download is pending or running; the completion receiver and the
     * permission result both check it, and the receiver and onDestroy reset it to null.
     */
    private ResourceDownLoadManager resourceDownLoadManager = null;

    /**
     * Builds the launch intent; the URL stored under KEY_URL is read back by handleExtras and then
     * loaded in onCreate.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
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
        setContentView(R.layout.slp_qom_activity_quality_do_exam_h5);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        hideHead();
        mProgressDialog = DialogUtils.createLoadingDialog(this);
        mWebView = (WebView) findViewById(R.id.webview);
        initWebView(mWebView);
        loadExamWeb(mWebView, mUrl);
        // Registered here and unregistered in onDestroy, so completion toasts appear only while
        // this screen exists.
        ResourceDownLoadManager.registerDownLoadReceiver(this, downloadCompleteReceiver);
    }

    /**
     * Acts only while a download started from this screen is pending, and clearing the manager
     * afterwards turns any further completion broadcast into a no-op. The toast joins the finish
     * text, the target-path text and the manager's save path.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (resourceDownLoadManager != null) {
                Log.d("TestReportActivity", "报告下载完成");
                String toastFinish = getResources().getString(R.string.slp_qom_exam_qualit_download_report_finish);
                String toastTarget = getResources().getString(R.string.slp_qom_exam_qualit_download_target_path);
                Toast.makeText(WebViewActivity.this, toastFinish + toastTarget + resourceDownLoadManager.getSavePath(), Toast.LENGTH_LONG).show();
                Log.d(TAG, "WebView download report success,  " + toastFinish + toastTarget + resourceDownLoadManager.getSavePath());
                resourceDownLoadManager = null;
            }
        }
    };

    private void initWebView(WebView webView) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript must be on for the slp_api bridge below to be reachable from the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new NativeJsInterface(), "slp_api");
        webView.setWebViewClient(new QualityWebViewClient());
    }

    private void loadExamWeb(WebView webView, String url) {
        webView.loadUrl(url);
    }

    private class QualityWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted. ");
            super.onPageStarted(view, url, favicon);
            // Any exception from the dialog call is printed and ignored, so it cannot interrupt
            // page loading.
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading. ");
            // Loads every link in this same WebView and returns true, so navigation never leaves
            // the screen; the dialog is shown again for the new page.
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

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors from subresources are ignored; only a main-frame failure replaces the page
            // with the error HTML.
            if (!request.isForMainFrame()) {
                return;
            }
            Log.d(TAG, "onReceivedError. ");
            onReceiveError(view);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError. ");
            onReceiveError(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reports the failing URL as a fatal exception and then cancels the load, so a page
            // with a certificate error is not shown.
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
            handler.cancel();
        }
    }

    /**
     * Dismisses the dialog first, then replaces the WebView content with the HTML from the
     * webview_error string resource as UTF-8 text.
     */
    private void onReceiveError(WebView view) {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8",
                null);
    }

    /**
     * Reached through the JavaScript bridge, whose calls do not run on the UI thread, so the
     * dismissal is posted with runOnUiThread. Only the statuses "end" and "error" close the
     * dialog; any other status leaves it showing.
     */
    private void onPageLoadingStatusChange(String json) {
        QualityDoExamH5Activity.PageLoadingStatus bean = parseJson(json, QualityDoExamH5Activity.PageLoadingStatus.class);
        String status = bean.getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + status);
        if ("end".equals(status) || "error".equals(status)) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate and drops any pending download, so no later
        // callback acts on this instance.
        ResourceDownLoadManager.unRegisterDownloadReceiver(this, downloadCompleteReceiver);
        resourceDownLoadManager = null;
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Takes the URL and file name from the page's JSON. The manager is kept even when storage
     * permission is missing, so onRequestPermissionsResult can start the same download after a
     * grant.
     */
    private void downloadReport(String json) {
        QualityDoExamH5Activity.ReportDownLoadBean downLoadBean = parseJson(json, QualityDoExamH5Activity.ReportDownLoadBean.class);
        resourceDownLoadManager = new ResourceDownLoadManager(downLoadBean.getUrl(), downLoadBean.getFile_name());
        if (PermissionUtil.isStoragePermissionGranted(WebViewActivity.this)) {
            Log.d("Download", "权限已开启，进行下载");
            resourceDownLoadManager.startDownLoad();
        } else {
            Log.d("Download", "权限未开启，无法下载");
        }
    }

    private class NativeJsInterface {
        private static final String TYPE_DOWNLOAD_REPORT = "downloadReport";
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";
        private static final String TYPE_CLOSE_TAB = "closeNewTab";

        public NativeJsInterface() {
        }

        @JavascriptInterface
        public void callNative(String type, String json) {
            Log.d(TAG, "WebView callNative type " + type + ", json " + json);
            if (TYPE_DOWNLOAD_REPORT.equals(type)) {
                downloadReport(json);
            } else if (TYPE_LOADING_STATUS_CHANGE.equals(type)) {
                onPageLoadingStatusChange(json);
            } else if (TYPE_CLOSE_TAB.equals(type)) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. On a grant a pending download starts; otherwise the
        // user is told the report cannot be downloaded.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            if (resourceDownLoadManager != null) {
                resourceDownLoadManager.startDownLoad();
            }
        } else {
            Toast.makeText(this, R.string.slp_qom_exam_quality_personal_unable_to_download, Toast.LENGTH_LONG
            ).show();
        }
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
}
