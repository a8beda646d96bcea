/*
 * Shows a quality report in a WebView under a native title. onCreate fills the report URL template
 * from Constant with the user id and the exam id from the Intent that getReportIntent builds.
 * loadWebReport then appends the app key, passes the result through getAutoLoginWebUrl and loads
 * it. The loading dialog shows at each page start and hides when the page finishes or reports end
 * or error through the slp_api bridge. setReportExamId and setReportUrl point the WebView at
 * another report after creation.
 */
package com.nd.slp.student.qualityexam;

import android.annotation.TargetApi;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.qualityexam.config.Constant;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;

/**
 * 素质测评报告页
 */
public class QualityReportActivity extends TitleActivity {

    private static final String KEY_REPORT_EXAM_ID = "KEY_REPORT_EXAM_ID";
    private static final String KEY_REPORT_TITLE = "KEY_REPORT_TITLE";

    private WebView mWv;

    private Dialog mProgressDlg;
    private String mReportUrl; //H5 Report Url
    private String mExamId;
    private String mReportTitle; //Report  Title
    /**
     * Starts as "0"; onCreate replaces it with the id from UserInfoBiz, which fills placeholder
     * {0} of the report URL.
     */
    private String mUid = "0";


    private static final String TAG = "QualityReportActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReportUrl = Constant.getReportAddress(getApplicationContext());
        setContentView(R.layout.activity_quality_report);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mUid = UserInfoBiz.getInstance().getUserInfo().getId();
        Intent intent = getIntent();
        if (null != intent) {
            mExamId = intent.getStringExtra(KEY_REPORT_EXAM_ID);
            mReportTitle = intent.getStringExtra(KEY_REPORT_TITLE);
            // The user id goes into {0} and the exam id into {1}; MessageFormat writes a missing
            // exam id as the text null.
            mReportUrl = MessageFormat.format(mReportUrl, mUid, mExamId);
        }
        setTitleText(R.string.quality_report);

        TextView mTvReportTitle = (TextView) findView(R.id.tv_report_title);
        mWv = (WebView) findView(R.id.wv_quality_report);
        mProgressDlg = DialogUtils.createLoadingDialog(this);
        // With no title passed, the title view keeps its text from the layout.
        if (!TextUtils.isEmpty(mReportTitle)) {
            mTvReportTitle.setText(mReportTitle);
        }
        initWebViewSetting();
        loadWebReport();
    }


    public static Intent getReportIntent(Context context, String examId, String reportTitle) {

        Intent intent = new Intent(context, QualityReportActivity.class);
        intent.putExtra(KEY_REPORT_EXAM_ID, examId);
        intent.putExtra(KEY_REPORT_TITLE, reportTitle);
        return intent;
    }

    private void initWebViewSetting() {
        mWv.addJavascriptInterface(new NativeJsInterface(), "slp_api");
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                try {
                    mProgressDlg.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link loads inside this WebView, whatever its host.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is hidden on every page finish, and the page's status report may hide
                // it earlier.
                super.onPageFinished(view, url);
                try {
                    mProgressDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main page is replaced with the error HTML; failed sub-resources
                // are ignored.
                if (request.isForMainFrame()) {
                    QualityReportActivity.this.mWv.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8", null);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //错误提交上报
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError",
                        "证书认证错误，url=" + error.getUrl());
                // The load is cancelled and the failing URL is reported as fatal; no error page is
                // loaded.
                handler.cancel();
            }
        });
        // JavaScript must be enabled for the page to reach the slp_api bridge.
        WebSettings settings = mWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Uses the exam page's status shape: end or error hides the dialog, and the hide is posted to
     * the UI thread because bridge calls arrive on a WebView thread.
     */
    private void onPageLoadingStatusChange(String json) {
        QualityDoExamH5Activity.PageLoadingStatus bean = parseJson(json, QualityDoExamH5Activity.PageLoadingStatus.class);

        String status = bean.getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + status);
        if ("end".equals(status) || "error".equals(status)) {
            runOnUiThread(() -> {
                try {
                    mProgressDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Rebuilds the URL from the Constant template with the current user id, which replaces any URL
     * set earlier by setReportUrl, then reloads.
     */
    public void setReportExamId(String examId) {
        this.mExamId = examId;
        //refresh webview to show report
        mReportUrl = MessageFormat.format(Constant.getReportAddress(getApplicationContext()), mUid, examId);
        loadWebReport();
    }

    /**
     * Takes an unprocessed report URL, because loadWebReport still appends the app key and applies
     * getAutoLoginWebUrl; a URL already through those steps would go through them again.
     */
    public void setReportUrl(String url) {
        this.mReportUrl=url;
        loadWebReport();
    }

    private void loadWebReport() {
        // Does nothing for an empty URL or before onCreate has found the WebView. mReportUrl keeps
        // its unprocessed form, so each reload adds the parameters only once.
        if (!TextUtils.isEmpty(mReportUrl) && mWv != null) {
            String url=SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mReportUrl);
            url = UrlManager.getAutoLoginWebUrl(url);
            mWv.loadUrl(url);
        }
    }


    /**
     * The page reports its loading status through callNative, and any other type is ignored.
     */
    public class NativeJsInterface {

        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange"; //web页面加载状态改变

        @JavascriptInterface
        public void callNative(String type, String json) {
            Log.d(TAG, "callNative type:" + type + "   (" + json);
            if (TYPE_LOADING_STATUS_CHANGE.equals(type)) {
                onPageLoadingStatusChange(json);
            }
        }

        @JavascriptInterface
        public boolean checkNetwork() {
            return SlpNetworkManager.isNetwrokEnable(getApplicationContext());
        }

    }
}
