/*
 * Hosts an exam or personal-information web page in a WebView and links it to native code through
 * a JavaScript bridge named slp_api. The static getIntent methods put the category, report type
 * and exam item into extras, handleExtras reads them back and builds mUrl, and onCreate loads it.
 * The page reports its state through NativeJsInterface.callNative, which can set mPageLoaded,
 * close the screen, open a tab or start a report download. mPageLoaded decides whether back
 * presses go to the page, and mProgressDialog is shown and dismissed by both the WebViewClient and
 * the page's callbacks.
 */
package com.nd.slp.student.qom;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.PermissionUtil;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.qom.config.Constant;
import com.nd.slp.student.qom.model.MyExamsModel;
import com.nd.slp.student.qualityexam.utils.ResourceDownLoadManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;

public class QualityDoExamH5Activity extends TitleActivity {
    private static final String TAG = "QualityDoExamH5Activity";

    private String mUrl;

    private static final String KEY_EXAM_CATEGORY = "key_exam_category";
    private static final String KEY_EXAM_ITEM_BEAN = "key_exam_item_bean";
    private static final String KEY_REPORT_TYPE = "key_report_type";

    private static final String EXISTS_YES = "true";
    private static final String EXISTS_NO = "false";

    boolean isWebControlLoading;
    private PopupWindow mPopupWindowIsFirst;
    private String mExamCategory;   // 考试分类，个人信息/其他考试
    private String mReportType;   // 报告类型，家庭/手机/
    private MyExamsModel.ItemsBean mExamItem;
    private WebView mWebView;
    private boolean mPageLoaded = false;  // 页面是否加载完毕
    /**
     * Non-null only while a report download is pending or running. The completion receiver,
     * onRequestPermissionsResult and onDestroy all read or clear it.
     */
    private ResourceDownLoadManager resourceDownLoadManager = null;
    private Dialog mProgressDialog;

    public enum EXAM_CATEGORY {
        USER_INFO, OTHER
    }

    /**
     * USER_INFO with this overload opens the personal-data list screen instead, where the user
     * picks a report type. Every other category goes through the four-argument overload with no
     * report type.
     */
    public static Intent getIntent(Context context, MyExamsModel.ItemsBean item, EXAM_CATEGORY examCategory) {
        if (EXAM_CATEGORY.USER_INFO.equals(examCategory)) {
            return new Intent(context, QualityPersonalDataActivity.class);
        } else {
            return getIntent(context, item, examCategory, null);
        }
    }

    public static Intent getIntent(Context context, MyExamsModel.ItemsBean item, EXAM_CATEGORY examCategory, String reportType) {
        // USER_INFO needs a report type because initUrl builds that page's URL from it. OTHER
        // ignores the report type, but it needs a non-null item, since initUrl reads the exam
        // fields from it.
        if (EXAM_CATEGORY.USER_INFO.equals(examCategory) && reportType == null) {
            throw new IllegalArgumentException("exam category is USER_INFO report type could not be null");
        }

        Intent intent = new Intent(context, QualityDoExamH5Activity.class);

        if (examCategory == EXAM_CATEGORY.USER_INFO) {
            // The category travels as the upper-case enum name, and initUrl compares against the
            // same form.
            intent.putExtra(KEY_EXAM_CATEGORY, EXAM_CATEGORY.USER_INFO.name().toUpperCase());
            intent.putExtra(KEY_REPORT_TYPE, reportType);
        } else {
            intent.putExtra(KEY_EXAM_CATEGORY, EXAM_CATEGORY.OTHER.name().toUpperCase());
        }
        intent.putExtra(KEY_EXAM_ITEM_BEAN, item);

        return intent;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        mExamCategory = extras.getString(KEY_EXAM_CATEGORY);
        mExamItem = (MyExamsModel.ItemsBean) extras.getSerializable(KEY_EXAM_ITEM_BEAN);
        mReportType = extras.getString(KEY_REPORT_TYPE);

        // onCreate loads mUrl directly, so it relies on this method having run first.
        initUrl();
    }

    private void initUrl() {
        // Any category other than the USER_INFO name, including a missing extra, takes the exam
        // branch.
        if (EXAM_CATEGORY.USER_INFO.name().toUpperCase().equals(mExamCategory)) {
            mUrl = Constant.getUserBaseInfoUrl(getApplicationContext(), mReportType);
        } else {
            String url = Constant.getExamUrl(getApplicationContext());
            String session_id = mExamItem.getSession_id() == null ? "": mExamItem.getSession_id();
            String paper_id = mExamItem.getPaper_id() == null ? "": mExamItem.getPaper_id();
            // The template is filled in order: status, id, paper_id, session_id, a collection flag
            // and favorite_id, and each null becomes "". The collection flag is "1" for "true" in
            // any case, "0" for any other non-null value, and "" for null. For example,
            // is_collection "TRUE" gives "1" and "no" gives "0".
            mUrl = MessageFormat.format(url,
                    mExamItem.getStatus() == null ? "" : mExamItem.getStatus(),
                    mExamItem.getId() == null ? "" : mExamItem.getId(),
                    paper_id,
                    session_id,
                    mExamItem.getIs_collection() == null ? "" : (EXISTS_YES.equalsIgnoreCase(mExamItem.getIs_collection()) ? "1" : "0"),
                    mExamItem.getFavorite_id() == null ? "" : mExamItem.getFavorite_id());
        }
        Log.d(TAG, " url " + mUrl);
        // The app key parameter is appended first, and the result is then wrapped for auto-login.
        // The error-view retry calls initUrl again, so that wrapping is redone from the extras
        // each time.
        mUrl = UrlManager.getAutoLoginWebUrl(SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_qom_activity_quality_do_exam_h5);
        StatusBarUtils.setDefaultWindowStatusBarColor(QualityDoExamH5Activity.this);
        hideHead();
        mProgressDialog = DialogUtils.createLoadingDialog(this);
        mWebView = (WebView) findViewById(R.id.webview);
        initWebView(mWebView);
        // Retry clears the error view, rebuilds the URL and reloads it in the same WebView.
        setErrorClickListener(v -> {
            hideStateViews();
            initUrl();
            loadExamWeb(mWebView, mUrl);
        });

        loadExamWeb(mWebView, mUrl);

        // Registered here and unregistered in onDestroy, so a download finishing after the screen
        // closes produces no toast.
        ResourceDownLoadManager.registerDownLoadReceiver(this, downloadCompleteReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadExamWeb(WebView webview, String url) {
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed, mPageLoaded = " + mPageLoaded);

        // Once the page has reported that it finished loading, back is passed to the page to
        // handle. The page can close the screen itself through callNative with closeNewTab.
        if (mPageLoaded) {
            evaluateJavascript("javascript:window.slp_api.callWeb(\"onBackPressed\",\"\")");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A grant resumes the download that downloadReport left
        // pending, and a denial only shows a toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0]
                    + "was " + grantResults[0]);
            //resume tasks needing this permission
            if (resourceDownLoadManager != null) {
                resourceDownLoadManager.startDownLoad();
            }
        } else {
            Toast.makeText(this, R.string.slp_qom_exam_quality_personal_unable_to_download, Toast.LENGTH_LONG).show();
        }
    }

    /*********************** WebView ************************/
    private void onReceiveError(final WebView webview) {
        // dismiss failures are printed and ignored, so error handling goes on even if the dialog
        // cannot be closed.
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This loads as a data: URL, which onPageFinished recognises so it can close the loading
        // dialog for the error page.
        webview.loadData(getResources().getString(R.string.webview_error),
                "text/html;charset=UTF-8", null);
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(WebView webView) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Network images stay blocked until the first onPageFinished turns them back on.
        webView.getSettings().setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Enables the WebView to use mixed content.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Pages reach callNative as window.slp_api, the same object onBackPressed calls into.
        webView.addJavascriptInterface(new NativeJsInterface(), "slp_api");
        webView.setWebViewClient(new QualityWebViewClient());
    }

    private class QualityWebViewClient extends WebViewClient {
        // 开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted. ");
            super.onPageStarted(view, url, favicon);
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every new navigation resets this, so only a fresh "end" or "error" report from the
            // page re-enables page-side back handling.
            mPageLoaded = false; // 加载开始时 mPageLoaded 置为false
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading. ");
            // Only the web host's own pages get the native bridge; a link elsewhere opens outside.
            if (!TextUtils.equals(Uri.parse(UrlManager.getBaseWeb()).getHost(), Uri.parse(url).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Same-host URLs load in this WebView with the dialog shown. Returning true tells the
            // WebView the navigation has already been handled here.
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
            // 页面已加载完毕或错误页加载完时关闭加载框
            if (mPageLoaded || (url != null && url.startsWith("data:"))) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on every finish, including the error page, and undoes the image block set in
            // initWebView.
            mWebView.getSettings().setBlockNetworkImage(false);
            // Images are switched back on if loading them automatically had been turned off.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failed subresources such as images or scripts are ignored. Only a main-frame failure
            // replaces the page.
            if (!request.isForMainFrame()) {
                return;
            }
            Log.d(TAG, "onReceivedError. ");
            onReceiveError(view);
            showErrorView();
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description,
                                    final String failingUrl) {
            Log.d(TAG, "onReceivedError. ");
            // The older callback has no frame information, so every error it reports is treated as
            // a page failure.
            onReceiveError(view);
            showErrorView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ExceptionReportCenter.uploadFatal("QualityDoExamH5Activity", "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
            // The load is cancelled rather than continued, after the error is reported, and the
            // error view is shown.
            handler.cancel();
            showErrorView();
        }
    }

    /****************************** 执行JS *******************************/
    private void evaluateJavascript(final String url) {
        // On older versions the script runs through loadUrl, which is why callers pass a
        // "javascript:" prefixed string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, null);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /****************************** 回调JS实现 ************************/
    private class NativeJsInterface {
        // js 调用 native 的类型
        private static final String TYPE_NEW_TAB = "openNewTab";
        private static final String TYPE_CLOSE_TAB = "closeNewTab";
        private static final String TYPE_DOWNLOAD_REPORT = "downloadReport";
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";

        /**
         * WebView calls JavascriptInterface methods on a thread other than the UI thread. A type
         * not listed among the constants is ignored.
         */
        @JavascriptInterface
        public void callNative(String type, String json) {
            Log.d(TAG, "WebView callNative type " + type + ", json " + json);
            if (TYPE_CLOSE_TAB.equals(type)) {
                finish();
            } else if (TYPE_DOWNLOAD_REPORT.equals(type)) {
                downloadReport(json);
            } else if (TYPE_LOADING_STATUS_CHANGE.equals(type)) {
                onPageLoadingStatusChange(json);
            } else if (TYPE_NEW_TAB.equals(type)) {
                // If the json cannot be parsed into a bean, an empty URL is passed on to
                // WebViewActivity.
                OpenNewTab bean = parseJson(json, OpenNewTab.class);
                String url = (bean != null) ? bean.getHref() : "";
                Intent intent = WebViewActivity.getIntent(getApplication(), url);
                startActivity(intent);
            }
        }
    }

    /****************************** 下载报告 ****************************/
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no download from this screen is pending are ignored.
            if (resourceDownLoadManager != null) {
                Log.d("TestReportActivity", "报告下载完成");
                String fileDownloadFinish = getResources().getString(R.string.slp_qom_exam_qualit_download_report_finish);
                String fileDownloadTargetPath = getResources().getString(R.string.slp_qom_exam_qualit_download_target_path);
                Toast.makeText(QualityDoExamH5Activity.this, fileDownloadFinish + fileDownloadTargetPath + resourceDownLoadManager.getSavePath(), Toast.LENGTH_LONG).show();
                Log.d(TAG, "WebView download report success,  " + fileDownloadFinish + fileDownloadTargetPath + resourceDownLoadManager.getSavePath());
                // Clearing the manager makes a repeated completion broadcast do nothing.
                resourceDownLoadManager = null;
            }
        }
    };

    private void downloadReport(String json) {
        ReportDownLoadBean bean = parseJson(json, ReportDownLoadBean.class);
        // Creating the manager before the permission check lets onRequestPermissionsResult start
        // the same download later.
        resourceDownLoadManager = new ResourceDownLoadManager(bean.getUrl(), bean.getFile_name());

        boolean permissionStatus = PermissionUtil.isStoragePermissionGranted(this);
        //如果已开启，则直接执行下载
        if (permissionStatus) {
            Log.d("Download", "权限已开启，进行下载");
            resourceDownLoadManager.startDownLoad();
        } else {
            // Here the download stays pending in resourceDownLoadManager until
            // onRequestPermissionsResult reports a grant.
            Log.d("Download", "权限未开启，无法下载");
        }
    }

    /**
     * parseJson fills this from the json argument of an openNewTab call. Only href is read.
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

    /**
     * parseJson fills this from a downloadReport call. url is the source address and file_name is
     * passed to ResourceDownLoadManager.
     */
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
     * Filled from onWebPageLoadingStatusChange calls. Only "end" and "error" are acted on.
     */
    public class PageLoadingStatus {
        private String loading_status;

        public String getLoading_status() {
            return loading_status;
        }

        public void setLoading_status(String loading_status) {
            this.loading_status = loading_status;
        }
    }

    private void onPageLoadingStatusChange(String json) {
        PageLoadingStatus status = parseJson(json, PageLoadingStatus.class);
        String loadingStatus = status.getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + loadingStatus);
        // Both "end" and "error" count as loaded, so back presses go to the page even after it
        // reports an error.
        if ("end".equals(loadingStatus) || "error".equals(loadingStatus)) {
            // This callback arrives on the bridge thread, so dismissing the dialog is posted to
            // the UI thread.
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


    /*********************** webview资源回收 ******************************/
    private void recycleWebView(WebView webView) {
        if (webView != null) {
            // Loading a blank page first stops the current page before the WebView is freed and
            // destroyed.
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the manager together with unregistering the receiver drops any pending download
        // for this screen.
        ResourceDownLoadManager.unRegisterDownloadReceiver(this, downloadCompleteReceiver);
        resourceDownLoadManager = null;

        recycleWebView(mWebView);
    }
}
