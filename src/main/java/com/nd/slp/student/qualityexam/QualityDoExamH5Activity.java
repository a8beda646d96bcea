/*
 * Hosts a web exam or personal-data form in a WebView and links it to native code through the
 * slp_api bridge. getIntent writes the launch extras, handleExtras reads them back and initUrl
 * builds mUrl, which onCreate loads. The page calls callNative to report its loading status, close
 * the screen, open a new tab or start a report download. A loading-status report of end or error
 * hides the progress dialog and sets mPageLoaded, after which back presses go to the page. A
 * receiver registered in onCreate and removed in onDestroy reports a finished download through the
 * shared resourceDownLoadManager field.
 */
package com.nd.slp.student.qualityexam;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.qualityexam.config.Constant;
import com.nd.slp.student.qualityexam.model.MyExamsModel;
import com.nd.slp.student.qualityexam.utils.ResourceDownLoadManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;

/**
 * H5 exam page
 */
public class QualityDoExamH5Activity extends TitleActivity {


    private WebView mWebView;
    /**
     * initUrl rebuilds mUrl from scratch each time it runs; mExamCategory holds the uppercased
     * enum name taken from the extras.
     */
    private String mUrl, mExamCategory;
    private static final String KEY_EXAM_CATEGORY = "key_exam_category";
    private static final String KEY_EXAM_ITEM_BEAN = "key_exam_item_bean";
    private static final String KEY_REPORT_TYPE = "key_report_type";

    private MyExamsModel.ItemsBean mExamItem;
    private String mReportType;

    private static final String TAG = "QualityDoExamH5Activity";
    boolean isWebControlLoading;
    /**
     * Set true only when the page reports a loading status of end or error, and reset by
     * onPageStarted on each navigation; it decides whether back presses go to the page and whether
     * onPageFinished hides the dialog.
     */
    private boolean mPageLoaded = false;
    private Dialog mProgressDialog;
    /**
     * Holds the download between downloadReport and its completion broadcast; null means no
     * download is waiting for a completion toast.
     */
    private ResourceDownLoadManager resourceDownLoadManager = null;


    public enum EXAM_CATEGORY {
        USER_INFO,
        OTHER
    }

    /**
     * For USER_INFO this returns an Intent for the personal-data list screen and ignores
     * examItemBean, so the user first picks a form; any other category is passed on with a null
     * report type.
     */
    public static Intent getIntent(Context context, MyExamsModel.ItemsBean examItemBean, EXAM_CATEGORY category) {
        Intent i;
        if (EXAM_CATEGORY.USER_INFO.equals(category)) {
            i = new Intent(context, QualityPersonalDataActivity.class);
            return i;
        }
        return getIntent(context, examItemBean, category, null);
    }

    public static Intent getIntent(Context context, MyExamsModel.ItemsBean examItemBean, EXAM_CATEGORY category, String reportType) {
        // A USER_INFO form needs a report type, such as the family or mobile value the
        // personal-data screen passes, so a null one fails here with IllegalArgumentException.
        if(EXAM_CATEGORY.USER_INFO.equals(category) && reportType == null){
            throw new IllegalArgumentException("exam category is USER_INFO " + "report type could not be null");
        }
        Intent i;
        i = new Intent(context, QualityDoExamH5Activity.class);
        if (category == EXAM_CATEGORY.USER_INFO) {
            i.putExtra(KEY_EXAM_CATEGORY, EXAM_CATEGORY.USER_INFO.name().toUpperCase());
            i.putExtra(KEY_REPORT_TYPE, reportType);
        } else {
            i.putExtra(KEY_EXAM_CATEGORY, EXAM_CATEGORY.OTHER.name().toUpperCase());
        }
        // For USER_INFO the bean may be null, because initUrl never reads it on that branch.
        i.putExtra(KEY_EXAM_ITEM_BEAN, examItemBean);
        return i;
    }


    @Override
    protected void handleExtras(Bundle savedInstanceState) {
        super.handleExtras(savedInstanceState);
        // Reads back the keys that getIntent writes and builds mUrl, which onCreate then loads.
        mExamCategory = savedInstanceState.getString(KEY_EXAM_CATEGORY);
        mExamItem = (MyExamsModel.ItemsBean) savedInstanceState.getSerializable(KEY_EXAM_ITEM_BEAN);
        mReportType = savedInstanceState.getString(KEY_REPORT_TYPE);
        initUrl();
    }

    /**
     * For an exam, MessageFormat fills the Constant template with six values in this order:
     * status, id, paper id, session id, collection flag and favorite id, and any null field
     * becomes an empty string. The flag compares is_collection to true with case ignored: "TRUE"
     * gives 1, "no" gives 0 and null gives an empty string. Because both branches start again from
     * a template, a second call does not stack the added parameters.
     */
    private void initUrl() {
        //personal form
        if (EXAM_CATEGORY.USER_INFO.name().toUpperCase().equals(mExamCategory)) {
            mUrl = Constant.getUserBaseInfoUrl(getApplicationContext(), mReportType);
        }else {
            mUrl = Constant.getExamUrl(this.getApplicationContext());
            String session_id = mExamItem.getSession_id() == null ? "" : mExamItem.getSession_id();
            String paper_id = mExamItem.getPaper_id() == null ? "" : mExamItem.getPaper_id();
            mUrl = MessageFormat.format(mUrl, mExamItem.getStatus() == null ? "" : mExamItem.getStatus(),
                    mExamItem.getId() == null ? "" : mExamItem.getId(),
                    paper_id,
                    session_id,
                    mExamItem.getIs_collection() == null ? "" : "true".equalsIgnoreCase(mExamItem.getIs_collection()) ? String.valueOf(1) : String.valueOf(0),
                    mExamItem.getFavorite_id() == null ? "" : mExamItem.getFavorite_id());
        }

        Log.d(TAG, " url " + mUrl);
        // The app key is appended first, so it is part of the URL passed to getAutoLoginWebUrl.
        mUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mUrl);
        mUrl = UrlManager.getAutoLoginWebUrl(mUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_do_exam_h5);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        hideHead();

        mProgressDialog = DialogUtils.createLoadingDialog(this);
        mWebView = (WebView) findViewById(R.id.webview);
        initWebView(mWebView);
        // initUrl runs again before the retry, so the reload uses a freshly built URL.
        setErrorClickListener(view -> {
            hideStateViews();
            //reload url
            initUrl();
            loadExamWeb(mWebView, mUrl);

        });
        loadExamWeb(mWebView, mUrl);

        ResourceDownLoadManager.registerDownLoadReceiver(this, downloadCompleteReceiver);
    }

    private void loadExamWeb(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed, mPageLoaded = " + mPageLoaded);
        //let the web page handle back press only once it has loaded
        if (mPageLoaded) {
            // The back event goes to the page through callWeb, and the activity is not finished
            // here; the page closes the screen by sending closeNewTab to callNative.
            evaluateJavascript("javascript:window.slp_api.callWeb(\"onBackPressed\",\"\")");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Replaces the failed page with the error HTML from resources. loadData with a null base URL
     * gives the page a data: URL, so onPageStarted skips the dialog for it. A failed dismiss is
     * only logged, and the error page still loads.
     */
    private void onReceiveError(WebView webView) {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8", null);
    }

    /**
     * addJavascriptInterface exposes the bridge to the page as window.slp_api, the same object
     * onBackPressed calls.
     */
    private void initWebView(WebView webView) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new NativeJsInterface(), "slp_api");

        webView.setWebViewClient(new QualityWebViewClient());


    }

    /**
     * Shows the dialog when a page starts and leaves hiding it to the page's status report. Links
     * to other hosts go to outside apps, and a failed main page is replaced by the error page and
     * the error view.
     */
    private class QualityWebViewClient extends WebViewClient {
        public QualityWebViewClient() {
            super();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted. ");

            super.onPageStarted(view, url, favicon);

            try {
                if (url == null || !url.startsWith("data:")) {
                    mProgressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each navigation counts as unloaded until the page reports end or error.
            mPageLoaded = false;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading. ");
            // Only the web host's own pages get the native bridge; a link elsewhere opens outside.
            if (!TextUtils.equals(Uri.parse(UrlManager.getBaseWeb()).getHost(), Uri.parse(url).getHost())) {
                try {
                    // The host differs from the base web host here, or is missing as in a mailto:
                    // link, so the URL goes to whichever app handles ACTION_VIEW. If no app can
                    // take it, the exception is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Returning true stops the WebView from loading the URL a second time on its own.
            webView.loadUrl(url);
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The dialog is hidden here only if the page has already reported it is finished;
            // otherwise it stays up until onPageLoadingStatusChange hides it.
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
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(TAG, "onReceivedError. ");
            // Failed sub-resources such as images are ignored; only a failed main page shows the
            // error page.
            if (!request.isForMainFrame()) {
                return;
            }

            QualityDoExamH5Activity.this.onReceiveError(view);
            QualityDoExamH5Activity.this.showErrorView();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError. ");

            QualityDoExamH5Activity.this.onReceiveError(webView);
            QualityDoExamH5Activity.this.showErrorView();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The load is cancelled, the failing URL is reported as fatal and the error view is
            // shown.
            ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError",
                    "证书认证错误，url=" + sslError.getUrl());
            sslErrorHandler.cancel();
            QualityDoExamH5Activity.this.showErrorView();
        }
    }

    /**
     * From API 19 the script runs through evaluateJavascript; older versions load it as a URL,
     * which is why callers include the javascript: prefix.
     */
    private void evaluateJavascript(String javascript) {
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(javascript, null);
        } else {
            mWebView.loadUrl(javascript);
        }
    }

    /**
     * Its method runs on a WebView thread rather than the UI thread, so UI work that it triggers
     * must be posted there, as onPageLoadingStatusChange does.
     */
    private class NativeJsInterface {
        private static final String TYPE_CLOSE_TAB = "closeNewTab"; // 关闭新标签
        private static final String TYPE_NEW_TAB = "openNewTab"; // 打开新标签
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange"; //web页面加载状态改变
        private static final String TYPE_DOWNLOAD_REPORT = "downloadReport"; //下载报告

        /**
         * Dispatches on type and ignores any type it does not know. For openNewTab the href opens
         * in WebViewActivity, and an empty URL is passed if the JSON parses to null.
         */
        @JavascriptInterface
        public void callNative(String type, String json) {
            Log.d(TAG, "WebView callNative type " + type + ", json " + json);

            if (TYPE_CLOSE_TAB.equals(type)) {
                QualityDoExamH5Activity.this.finish();
            } else if (TYPE_DOWNLOAD_REPORT.equals(type)) {
                QualityDoExamH5Activity.this.downloadReport(json);
            } else if (TYPE_LOADING_STATUS_CHANGE.equals(type)) {
                QualityDoExamH5Activity.this.onPageLoadingStatusChange(json);
            } else if (TYPE_NEW_TAB.equals(type)) {
                OpenNewTab openNewTab = parseJson(json, OpenNewTab.class);
                String url = "";
                if (openNewTab != null) {
                    url = openNewTab.getHref();
                }
                Intent intent = WebViewActivity.getIntent(QualityDoExamH5Activity.this.getApplication(), url);
                QualityDoExamH5Activity.this.startActivity(intent);
            }
        }

    }


    /**
     * Expects JSON such as {"loading_status":"end"}. Only end or error hides the dialog and sets
     * mPageLoaded; any other status is only logged.
     */
    private void onPageLoadingStatusChange(String json) {
        PageLoadingStatus bean = parseJson(json, PageLoadingStatus.class);

        String status = bean.getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + status);
        if ("end".equals(status) || "error".equals(status)) {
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
     * Loading a blank page stops the current page before the WebView is freed and destroyed; a
     * null WebView is skipped.
     */
    private void recycleWebView(WebView webView) {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        //注销下载完成广播接收者
        ResourceDownLoadManager.unRegisterDownloadReceiver(this, downloadCompleteReceiver);
        resourceDownLoadManager = null;

        recycleWebView(mWebView);
    }

    /**
     * Reads url and file_name from the page's JSON and keeps the manager in a field so the
     * receiver can report its save path. The download starts only after storage permission is
     * granted, and a toast reports a refusal. A second request before the first one finishes
     * replaces the field.
     */
    private void downloadReport(String json) {
        ReportDownLoadBean bean = parseJson(json, ReportDownLoadBean.class);

        resourceDownLoadManager = new ResourceDownLoadManager(bean.getUrl(), bean.getFile_name());
        //下载前需要检验写入权限
        PermissionUtil.isStoragePermissionGranted(this, () -> {
            Log.d("Download", "权限已开启，进行下载");
            resourceDownLoadManager.startDownLoad();
        }, () -> {
            Log.d("Download", "权限未开启，无法下载");
            Toast.makeText(QualityDoExamH5Activity.this, getResources().getString(R.string.slp_quality_exam_unable_to_download), Toast.LENGTH_LONG).show();
        });

    }

    public class PageLoadingStatus {

        private String loading_status;

        public String getLoading_status() {
            return loading_status;
        }

        public void setLoading_status(String loading_status) {
            this.loading_status = loading_status;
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

    /**
     * 报告下载完成广播接收者
     */
    private android.content.BroadcastReceiver downloadCompleteReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives with no pending manager is ignored. Clearing the field
            // afterwards means later broadcasts are ignored until downloadReport sets a new
            // manager.
            if (null != resourceDownLoadManager) {
                Log.d("TestReportActivity", "报告下载完成");
                String downLoadTips = getResources().getString(R.string.qualit_download_report_finish);
                String targetPath = getResources().getString(R.string.qualit_download_target_path);
                Toast.makeText(QualityDoExamH5Activity.this, downLoadTips + targetPath + resourceDownLoadManager.getSavePath(), Toast.LENGTH_LONG).show();
                Log.d(TAG, "WebView download report success, " + " " + downLoadTips + targetPath + resourceDownLoadManager.getSavePath());

                resourceDownLoadManager = null;
            }
        }
    };


    /**
     * Shape of the openNewTab JSON; only href is used, as the URL passed to WebViewActivity.
     */
    public class OpenNewTab {
        private String title;
        private String href;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

}
