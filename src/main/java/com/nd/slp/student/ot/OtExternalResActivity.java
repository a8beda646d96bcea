/*
 * Shows an external H5 resource in a WebView and records a learning log for it. The URL, resource
 * ids, type, name and prior progress arrive as intent extras built by getIntent. A loading dialog
 * stays up until the first page finishes. On that first finish, getLearningLog fetches or creates
 * a log entry, and updateLearningLog then marks the whole range as played. mHasUpdateLog links the
 * page callbacks to these two async requests. The back key walks the WebView history before it
 * closes the screen.
 */
package com.nd.slp.student.ot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.Date;

import rx.Subscriber;

/**
 * 播放外部资源的Activity, 直接加载webview
 */
public class OtExternalResActivity extends TitleActivity {
    private static final String TAG = "ExternalResActivity";
    private WebView mWv;
    private String mResourceId;
    private String mAssetId;
    private String mUrl;
    private String mResourceType;
    private static final String KEY_RESOURCE_ID = "key_resource_id";
    private static final String KEY_ASSET_ID = "key_asset_id";
    private static final String KEY_URL = "key_url";
    private static final String KEY_RESOURCE_NAME = "key_resource_name";
    private static final String KEY_RES_TYPE = "key_res_type";
    private static final String KEY_PROGRESS = "key_progress";
    /**
     * A fraction of completion: 1 or more means the resource is already done, and getLearningLog
     * skips logging.
     */
    private double mProgress;

    /**
     * Used as both the total and the play end in the log, so a single update records the full
     * range 1 to 100.
     */
    private int mTotal = 100;
    private String mSessionId;
    /**
     * Taken at creation and sent as the play start, so the logged duration spans the time from
     * opening to the first page finish.
     */
    private Date mPlayStartDate4Log;
    private Dialog mProgressDlg;
    /**
     * Set when a log request starts and reset if it fails, so a later page finish asks for the
     * log again only after a failure.
     */
    private boolean mHasUpdateLog; //是否更新过学习记录


    public static Intent getIntent(Context cxt, String h5Url, String resType, String resName, String resourceId, String assetId, double progress) {
        Intent intent = new Intent(cxt, OtExternalResActivity.class);
        intent.putExtra(KEY_URL, h5Url);
        intent.putExtra(KEY_RESOURCE_NAME, resName);
        intent.putExtra(KEY_RES_TYPE, resType);
        intent.putExtra(KEY_RESOURCE_ID, resourceId);
        intent.putExtra(KEY_ASSET_ID, assetId);
        intent.putExtra(KEY_PROGRESS, progress);
        return intent;
    }

    /**
     * Defaults the type to "h5" and the progress to 0. A resource id is therefore always logged
     * unless the id is empty.
     */
    public static Intent getIntent(Context cxt, String h5Url, String resName, String resourceId, String assetId) {
        return getIntent(cxt, h5Url, "h5", resName, resourceId, assetId, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_res);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
        loadPage();
    }

    private void initData() {
        // Recorded before the extras are read, so this time exists even when there is no intent.
        mPlayStartDate4Log = new Date(System.currentTimeMillis());
        Intent intent = getIntent();
        if (intent != null) {
            String mResName = intent.getStringExtra(KEY_RESOURCE_NAME);
            if (!TextUtils.isEmpty(mResName)) {
                setTitleText(mResName);
            }
            mResourceId = intent.getStringExtra(KEY_RESOURCE_ID);
            mAssetId = intent.getStringExtra(KEY_ASSET_ID);
            mUrl = intent.getStringExtra(KEY_URL);
            mResourceType = intent.getStringExtra(KEY_RES_TYPE);
            mProgress = intent.getDoubleExtra(KEY_PROGRESS, 0);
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

        mProgressDlg = DialogUtils.createLoadingDialog(OtExternalResActivity.this);
        // Shown before any load starts. onPageFinished dismisses it, and so does onDestroy if the
        // page never finished.
        mProgressDlg.show();

        mWv = (WebView) findView(R.id.wv_external_res);
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                hideStateViews();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called after each page finishes. Dismissing a dialog that is already dismissed
                // has no effect, so later pages are harmless.
                mProgressDlg.dismiss();
                if (!mHasUpdateLog) { //只需要更新一次
                    mHasUpdateLog = true;
                    getLearningLog();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document swap in the inline error page. A failed image
                // or script leaves the page as it is.
                if (request.isForMainFrame()) {
                    mWv.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8", null);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error. No prompt and no
                // override is offered.
                handler.cancel();
            }
        });

        WebSettings settings = mWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposed to page scripts as slp_api. callNative only writes the type and payload to the
        // debug log.
        mWv.addJavascriptInterface(new NativeJsInterface(this), "slp_api");
    }

    public class NativeJsInterface {

        private Context mContext;

        public NativeJsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void callNative(String type, String jsonString) {
            Log.d("callNative", "TestReportActivity type:" + type + "   (" + jsonString);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page in the WebView first. Only when there is no history does
        // the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWv != null && mWv.canGoBack()) {
            mWv.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
        super.onDestroy();
    }

    private void loadPage() {
        hideStateViews();
        if (!TextUtils.isEmpty(mUrl)) {
            mWv.loadUrl(mUrl);
            Log.i(TAG, TAG + " mUrl = " + mUrl);
        }
    }

    /**
     * 外链接使用一些不正确的数据填充学习记录
     */
    private void getLearningLog() {
        // Example: progress 0.4 with an id gets logged, while 1.0 returns here. mHasUpdateLog then
        // stays true, so later pages don't try again.
        if (TextUtils.isEmpty(mResourceId) || mProgress >= 1) {
            return;
        }

        ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(
                mResourceId, mResourceType, mAssetId);
        obtainLearningLogModel.setTotal(mTotal);
        // The type is overridden to RESOURCE_PACKAGE after construction, even though mResourceType
        // was passed to the constructor.
        obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.RESOURCE_PACKAGE);
        LearingLogStore learingLogStore = new LearingLogStore(getApplicationContext());
        learingLogStore.getLearningLogOrCreate(obtainLearningLogModel, new Subscriber<LearningLogModel>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Clearing the flag lets the next finished page retry, for example after a
                // redirect or a reload.
                mHasUpdateLog = false;
            }

            @Override
            public void onNext(LearningLogModel data) {

                if (data != null) {
                    mSessionId = data.getId();
                    // The end is one second past the current time, so it always comes after
                    // mPlayStartDate4Log.
                    Date mPlayEndDate4Log = new Date(System.currentTimeMillis() + 1000);
                    updateLearningLog(1, mTotal, mPlayStartDate4Log, mPlayEndDate4Log);
                }
            }
        });
    }

    /**
     * update观看记录
     */
    private void updateLearningLog(int playStart, int playEnd, Date playStartDate, Date playEndDate) {
        // The session id is set only by getLearningLog's onNext, so this method cannot run before
        // that request succeeds.
        if (TextUtils.isEmpty(mSessionId)) {
            return;
        }
        LearingLogStore learingLogStore = new LearingLogStore(getApplicationContext());
        learingLogStore.updateLearingLog(mResourceType, mSessionId, playStart, playEnd, playStartDate, playEndDate,
                new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed update clears the flag, and the next onPageFinished runs the
                        // whole fetch-and-update sequence again.
                        mHasUpdateLog = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        mHasUpdateLog = true;
                    }
                });
    }
}
