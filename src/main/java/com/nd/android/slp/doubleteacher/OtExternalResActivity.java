/*
 * Shows an external H5 resource in a WebView and records one learning-log entry for it. onCreate
 * reads the extras, builds the title bar, loading dialog and WebView client, then loads the URL.
 * Each finished page load without a main-frame error calls getLearningLog while no update has
 * succeeded yet. getLearningLog fetches or creates a log session, and its result triggers
 * updateLearningLog, which sets mHasUpdateLog on success. Logging is skipped entirely when no
 * resource id is given or the caller's progress is already at least 1.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.Date;

import rx.Subscriber;

/**
 * 外链h5地址 页面展示
 */
public class OtExternalResActivity extends TitleActivity {

    /**
     * Used for the debug URL log and as the tag of the SSL error report.
     */
    private static final String TAG = "ExternalResActivity";
    /**
     * Extra keys are shared by getIntent, which writes them, and initData, which reads them.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_RESOURCE_NAME = "key_resource_name";
    private static final String KEY_RESOURCE_ID = "key_resource_id";
    private static final String KEY_ASSET_ID = "key_asset_id";
    private static final String KEY_PROGRESS = "key_progress";
    private static final String KEY_RES_TYPE = "key_res_type";

    private WebView mWv;
    private String mUrl;
    private Dialog mProgressDlg;

    private String mResourceId;
    private String mResourceType;
    private String mAssetId;
    /**
     * Progress passed by the caller; a value of 1 or more (for example 1.0) means no log is
     * requested.
     */
    private double mProgress;
    /**
     * Becomes true only when an update succeeds and false when one fails; it stops further log
     * attempts after success.
     */
    private boolean mHasUpdateLog;
    /**
     * Log session id from getLearningLogOrCreate; updateLearningLog does nothing while it is
     * empty.
     */
    private String mSessionId;
    /**
     * Set in initData when the activity is created and used as the start time of the update.
     */
    private Date mPlayStartDate4Log;
    /**
     * Set by a main-frame load error, so the error page's finish doesn't trigger logging; cleared
     * when a link is followed.
     */
    private boolean mLoadError;
    /**
     * The same total is sent both when obtaining the log and when updating it.
     */
    private int mTotal = 100;

    public static Intent getIntent(Context context, String url, String resType, String resourceName, String resourceId, String assetId, double progress) {
        Intent intent = new Intent(context, OtExternalResActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_RESOURCE_NAME, resourceName);
        intent.putExtra(KEY_RES_TYPE, resType);
        intent.putExtra(KEY_RESOURCE_ID, resourceId);
        intent.putExtra(KEY_ASSET_ID, assetId);
        intent.putExtra(KEY_PROGRESS, progress);
        return intent;
    }

    public static Intent getIntent(Context context, String url, String resourceName, String resourceId, String assetId) {
        // Defaults the type to "h5" and progress to 0, so a log is attempted whenever resourceId
        // is non-empty.
        return getIntent(context, url, "h5", resourceName, resourceId, assetId, 0D);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_external_res);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // initData must run before loadPage because it sets mUrl, and initView must create mWv
        // before loadPage uses it.
        initData();
        initView();
        loadPage();
    }

    private void initData() {
        mPlayStartDate4Log = new Date(System.currentTimeMillis());
        Intent intent = getIntent();
        if (intent != null) {
            String resourceName = intent.getStringExtra(KEY_RESOURCE_NAME);
            // The title changes only for a non-empty name; otherwise the layout's title stays.
            if (!TextUtils.isEmpty(resourceName)) {
                setTitleText(resourceName);
            }
            mResourceId = intent.getStringExtra(KEY_RESOURCE_ID);
            mAssetId = intent.getStringExtra(KEY_ASSET_ID);
            mUrl = intent.getStringExtra(KEY_URL);
            mResourceType = intent.getStringExtra(KEY_RES_TYPE);
            // A missing progress extra reads as 0, which allows logging.
            mProgress = intent.getDoubleExtra(KEY_PROGRESS, 0D);
        }

    }

    private void initView() {
        setLeftButtonIcon(R.drawable.slp_ic_close);
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown at start; each onPageFinished dismisses it.
        mProgressDlg = DialogUtils.createLoadingDialog(this);
        mProgressDlg.show();

        mWv = (WebView) findView(R.id.wv_external_res);
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击跳转链接
                hideStateViews();
                mLoadError = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressDlg.dismiss();
                // mHasUpdateLog turns true only after a successful update. Until then, every
                // page load that finishes without a main-frame error tries the log again.
                if (!mHasUpdateLog && !mLoadError){
                    //更新日志
                    getLearningLog();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {//显示错误信息
                // Only main-frame failures are handled; failed subresources leave the page as is.
                // The error HTML replaces the content, and that load's finish is ignored because
                // mLoadError is true.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                    mWv.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8", null);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，" + "url=" + error.getUrl());
                // Cancelling stops the load after the SSL error has been reported.
                handler.cancel();
            }
        });
        WebSettings webSettings = mWv.getSettings();
        // Pages get JavaScript and DOM storage; the interface below is reachable from page scripts
        // as slp_api.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        mWv.addJavascriptInterface(new NativeJsInterface(this), "slp_api");
    }

    /**
     * 公共js接口
     */

    public class NativeJsInterface {
        private Context mContext;

        public NativeJsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void callNative(String type, String data) {
            // Calls from the page are only written to the debug log.
            Log.d("callNative", "TestReportActivity type:" + type + "   (" + data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history first and closes the screen only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWv != null && mWv.canGoBack()) {
            mWv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadPage() {
        hideStateViews();

        if (!TextUtils.isEmpty(mUrl)) {
            // A parameter is appended before loading; the log line shows the URL as received. An
            // empty URL loads nothing.
            String url = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mUrl);
            mWv.loadUrl(url);
            Log.d(TAG, "ExternalResActivity mUrl = " + mUrl);
        }
    }

    /**
     * 获取学习日志ID
     */
    private void getLearningLog() {
        // Guard for the skip cases: no resource id, or progress already at least 1.
        if (TextUtils.isEmpty(mResourceId) || mProgress >= 1) {
            return ;
        }
        ObtainLearningLogModel obtainLog = new ObtainLearningLogModel(mResourceId, mResourceType, mAssetId);
        obtainLog.setTotal(mTotal);
        // The obtain request is tagged as a resource package, while mResourceType goes into the
        // constructor and the update.
        obtainLog.setResType(ObtainLearningLogModel.RES_TYPE.RESOURCE_PACKAGE);
        // Errors are ignored here; mHasUpdateLog stays false, so the next page finish tries again.
        new LearingLogStore(getApplicationContext()).getLearningLogOrCreate(obtainLog, new Subscriber<LearningLogModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LearningLogModel resultModel) {
                if (resultModel != null) {
                    mSessionId = resultModel.getId();
                    // The end time is one second after now, so it always comes after the start
                    // time recorded at creation.
                    Date endDate = new Date(System.currentTimeMillis() + 1000);
                    // Reports current 1 out of mTotal (100).
                    updateLearningLog(1, mTotal, mPlayStartDate4Log, endDate);
                }
            }

        });
    }

    private void updateLearningLog(int current, int total, Date startDate, Date endDate) {
        // Without a session id from getLearningLog there is nothing to update.
        if (TextUtils.isEmpty(mSessionId)) {
            return;
        }

        new LearingLogStore(getApplicationContext()).updateLearingLog(mResourceType, mSessionId,
                current, total, startDate, endDate, new Subscriber() {

                    @Override
                    public void onNext(Object result) {
                        mHasUpdateLog = true;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Resetting the flag lets the next finished page load retry the log.
                        mHasUpdateLog = false;
                    }
                });
    }
}
