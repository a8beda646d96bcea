/*
 * Shows a learning resource in a full-screen WebView; when the address points at an .mp4 and the
 * device matches one brand, model and SDK 18 combination, it plays the file in a VideoView
 * instead. Callers build the launch Intent with one of the getIntent factories, and onCreate reads
 * those extras, installs the title bar and a loading state, then hands off to initPage. When the
 * first page finishes loading, getLearningLog fetches or creates a learning-log session and
 * updateLearningLog reports it as complete. mHasUpdateLog keeps this to one report unless the
 * update fails. For student users a play record is also posted, and onDestroy tears down the
 * WebView and cancels pending subscriptions.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.ObtainLearningLogModel;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.databinding.SlpActivityResCenterH5ResourceBinding;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ResourceDetailBean;
import com.nd.slp.student.mediaplay.network.BaseSubscriber;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.Date;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class H5ResourceActivity extends BaseBindingActivity {

    private static final String TAG = H5ResourceActivity.class.getSimpleName();

    /**
     * Intent extra keys written by both getIntent factories and read back in onCreate;
     * KEY_PROGRESS carries a double and the others carry strings.
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_RESOURCE_NAME = "key_resource_name";
    public static final String KEY_RES_TYPE = "key_res_type";
    public static final String KEY_RESOURCE_ID = "key_resource_id";
    public static final String KEY_ASSET_ID = "key_asset_id";
    public static final String KEY_PROGRESS = "key_progress";

    private WebView mWv;
    private SlpActivityResCenterH5ResourceBinding mBinding;
    private CommonTitleBar mCommonTitleBar;
    private CompositeSubscription mCompositeSubscription;

    private String mResourceId;
    private String mUrl;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private String mAssetId;
    /**
     * Set before the first report starts, so later onPageFinished calls (in-page navigations, the
     * error page) do not report again; a failed update sets it back to false so the next finished
     * page retries.
     */
    private boolean mHasUpdateLog;
    //前端传入进度
    private double mProgress;
    private String mResourceType;
    //前端没有总数传入，默认为100
    private int mTotal = 100;
    /**
     * Id of the learning-log session returned by getLearningLogOrCreate; updateLearningLog sends
     * nothing until this is set.
     */
    private String mSessionId;
    /**
     * Captured in onCreate, before the page starts loading, and sent as the begin time of the
     * logged session.
     */
    private Date mPlayStartDate4Log;

    /**
     * Url, type and asset id come from the first catalog entry, so the catalog must hold at least
     * one entry or get(0) throws. Unlike the string overload, the resource type is taken from that
     * entry rather than fixed to "h5".
     */
    public static Intent getIntent(Context context, ResourceDetailBean resourceDetailBean) {
        Intent intent = new Intent(context, H5ResourceActivity.class);
        intent.putExtra(KEY_URL, resourceDetailBean.getCatalog().get(0).getUrl());
        intent.putExtra(KEY_RESOURCE_NAME, resourceDetailBean.getTitle());
        intent.putExtra(KEY_RES_TYPE, resourceDetailBean.getCatalog().get(0).getType());
        intent.putExtra(KEY_RESOURCE_ID, resourceDetailBean.getId());
        intent.putExtra(KEY_ASSET_ID, resourceDetailBean.getCatalog().get(0).getAsset_id());
        intent.putExtra(KEY_PROGRESS,0.0);
        getIntent(context, resourceDetailBean.getCatalog().get(0).getUrl(),
                resourceDetailBean.getTitle(), resourceDetailBean.getId(),
                resourceDetailBean.getCatalog().get(0).getAsset_id());
        return intent;
    }

    /**
     * Builds the launch Intent for a plain H5 resource: the type is always "h5" and progress
     * starts at 0.0, which lets getLearningLog proceed.
     */
    public static Intent getIntent(Context context, String url, String resourceName, String resourceId, String assetId) {
        Intent intent = new Intent(context, H5ResourceActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_RESOURCE_NAME, resourceName);
        intent.putExtra(KEY_RES_TYPE, "h5");
        intent.putExtra(KEY_RESOURCE_ID, resourceId);
        intent.putExtra(KEY_ASSET_ID, assetId);
        intent.putExtra(KEY_PROGRESS, 0.0);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_center_h5_resource);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mCompositeSubscription = new CompositeSubscription();
        mResourceId = getIntent().getStringExtra(KEY_RESOURCE_ID);
        mAssetId = getIntent().getStringExtra(KEY_ASSET_ID);
        mUrl = getIntent().getStringExtra(KEY_URL);
        mResourceType = getIntent().getStringExtra(KEY_RES_TYPE);
        mProgress = getIntent().getDoubleExtra(KEY_PROGRESS, 0);
        String title = getIntent().getStringExtra(KEY_RESOURCE_NAME);
        mCommonTitleBar = new CommonTitleBar(getResources(), title);
        mCommonTitleBar.setLeftImage(getResources(), R.drawable.slp_ic_close);
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        // The loading state is shown before initPage runs and stays until onPageFinished or the
        // VideoView path switches it to FINISHED.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mPlayStartDate4Log = new Date(System.currentTimeMillis());
        mBinding.setActivity(this);
        initPage();

    }

    private void initWebView() {
        // The activity context gives the WebView a window for its popups. The
        // VideoView path uses the activity itself.
        mWv = new WebView(this);
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of being handed to another
                // app; returning true tells the WebView the navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                // onPageFinished fires for every page, so the flag lets only the first finished
                // load start the learning-log report.
                if (!mHasUpdateLog) {
                    mHasUpdateLog = true;
                    getLearningLog();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main document swaps in the error HTML from resources; failed
                // images or scripts leave the current page as it is.
                if (request.isForMainFrame()) {
                    mWv.loadData(getString(R.string.slp_res_center_h5_webview_error), "text/html;charset=UTF-8", null);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error is reported and the load cancelled, so the page is never
                // shown over a connection that failed validation.
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
                handler.cancel();
            }
        });

        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage is enabled so pages that use localStorage or sessionStorage can keep data
        // across their own navigations.
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 仅用于处理 厂商=='samsung' 机型='SCH-I939D' 系统=4.3 的mp4格式资源
     */
    private void loadPage4SCH_I939D() {
        // Plays mUrl directly with standard media controls. No learning log is reported on this
        // path, because reporting starts only from onPageFinished.
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(Uri.parse(mUrl).toString());
        videoView.start();
        videoView.requestFocus();

        videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mBinding.webviewContainer.addView(videoView);
        // Marked finished at once, since this path has no page-load event to end the loading
        // state.
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * 初始化页面，拼接参数，通过WebView加载指定的url
     */
    private void initPage() {
        Log.d(TAG, "ExternalResActivity mUrl = " + mUrl);
        // With an empty or missing url no view is added and the loading state stays LOADING; the
        // student play record below is still posted.
        if (!TextUtils.isEmpty(mUrl)) {
            String url = mUrl;
            // The query is stripped so the .mp4 check looks only at the path, e.g. "v/a.mp4?t=1"
            // becomes "v/a.mp4" and lastIndexOf returns 1.
            int questionIndex = url.indexOf("?");
            if (questionIndex != -1) {
                url = url.substring(0, url.indexOf("?"));
            }
            int mp4 = url.lastIndexOf(".mp4");
            //增加特殊测试机型分支处理
            boolean needWebViewPlay = true;
            if (mp4 != -1) {
                int sdkVersion = Build.VERSION.SDK_INT;
                String deviceBrand = Build.BRAND;
                String deviceModel = Build.MODEL;
                //特殊机型特殊处理，不使用WebView播放视频
                if ("samsung".equals(deviceBrand) && "SCH-I939D".equals(deviceModel) && sdkVersion == 18) {
                    loadPage4SCH_I939D();
                    needWebViewPlay = false;
                }
            }
            if (needWebViewPlay) {
                initWebView();
                FrameLayout container = (FrameLayout) findViewById(R.id.webview_container);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mWv.setLayoutParams(layout);
                container.addView(mWv);
                // The full mUrl, query included, is what gets loaded after the app-key parameter
                // is appended; the stripped copy was only for the type check.
                String param = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mUrl);
                mWv.loadUrl(param);
            }
        }
        // Students also post a play record for mResourceId. The request and its callbacks run on
        // the io scheduler and the outcome is ignored; the subscription is kept so onDestroy can
        // cancel it.
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            //上传资源ID
            Subscription subscribe = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .postResourcePlayRecord(mResourceId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
            mCompositeSubscription.add(subscribe);
        }

    }

    /**
     * 获取日志
     */
    private void getLearningLog() {
        if (TextUtils.isEmpty(mResourceId)) {
            return;
        }
        // A progress of 1 or more counts as already complete, so no session is fetched; both
        // factories pass 0.0, so this skips only when a caller sets the extra itself.
        if (mProgress >= 1) {
            return;
        }
        ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(mResourceId, mResourceType, mAssetId);
        // mTotal is 100, so the session is created on a 100-point scale.
        obtainLearningLogModel.setTotal(mTotal);
        obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.RESOURCE_PACKAGE);
        new LearingLogStore(getApplicationContext()).getLearningLogOrCreate(obtainLearningLogModel, new BaseSubscriber<LearningLogModel>() {
            @Override
            public void onNext(LearningLogModel learningLogModel) {
                super.onNext(learningLogModel);
                if (learningLogModel != null) {
                    mSessionId = learningLogModel.getId();
                    //结束时间增加1s
                    Date playEndDate = new Date(System.currentTimeMillis() + 1000);
                    // Reports a progress score of 1 against the total of 100 using the start time
                    // from onCreate.
                    updateLearningLog(1, mTotal, mPlayStartDate4Log, playEndDate);
                }
            }
        });
    }

    /**
     * 更新日志
     *
     * @param progressScore 完成百分比
     * @param total         打分制总分
     * @param beginTime     开始时间
     * @param endTime       结束时间
     */
    private void updateLearningLog(int progressScore, int total, final Date beginTime, final Date endTime) {
        // Without a session id from getLearningLog nothing is sent.
        if (TextUtils.isEmpty(mSessionId)) {
            return;
        }
        new LearingLogStore(getApplicationContext()).updateLearingLog(mResourceType, mSessionId,
                progressScore, total, beginTime, endTime,
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Resetting the flag makes the next onPageFinished call getLearningLog
                        // again, which fetches the session once more before retrying the update.
                        mHasUpdateLog = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success keeps the flag set so no further page loads report.
                        mHasUpdateLog = true;
                    }
                }
        );
    }

    @Override
    public void onClickTitleLeft(View v) {
        // The close icon finishes directly, skipping the WebView history walk that the back key
        // does.
        finish();
    }

    /**
     * 重写返回键，当WebView可以返回的时候back
     */
    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. On the VideoView path or with an empty url, mWv is
        // null and back closes the activity.
        if (mWv != null && mWv.canGoBack()) {
            mWv.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 释放WebView资源,取消网络请求
     */
    @Override
    protected void onDestroy() {
        if (mWv != null) {
            // Loading blank content replaces the current page, and clearing history drops its
            // entries before the view is torn down.
            mWv.loadDataWithBaseURL(null, "", "text/html;charset=UTF-8", "utf-8", null);
            mWv.clearHistory();

            // The WebView is detached from its container before destroy() and then nulled, so
            // onBackPressed and later checks see no WebView.
            if (mWv.getParent() != null) {
                ((ViewGroup) mWv.getParent()).removeView(mWv);
            }

            mWv.destroy();
            mWv = null;
        }

        // Unsubscribing cancels the play-record request if it is still running; the learning-log
        // calls use their own subscribers and are not in this set.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
