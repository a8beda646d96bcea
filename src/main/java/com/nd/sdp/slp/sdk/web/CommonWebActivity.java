/*
 * Hosts a WebView page whose address, title and toolbar choice arrive as Intent extras written by
 * start, and serves as the view for CommonWebPresenter. The presenter calls initComponent with a
 * JS bridge to build the page, or with a null bridge, in which case only the title is set. A
 * WebViewClient shows and hides a loading overlay and a failure view. Its callbacks share the
 * mLoadFailed flag, and they ask the presenter whether the page itself controls when loading ends.
 * Requests that page scripts send through the presenter come back here as page reloads, overlay
 * dismissal, a share button, and navigation to other pages. Back presses step through WebView
 * history before leaving the screen.
 */
package com.nd.sdp.slp.sdk.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.binding.util.UrlUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.view.web.BaseWebView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.Map;

public class CommonWebActivity extends BasePActivity<ICommonWebView, CommonWebPresenter> implements ICommonWebView {

    public static final String KEY_COMMON_TITLE = "common_title";

    public static final String KEY_COMMON_URL = "common_url";

    /**
     * A missing extra defaults to true when CommonWebPresenter.init reads it.
     */
    public static final String KEY_COMMON_SHOW_TOOLBAR = "common_show_toolbar";

    /**
     * Stays null when initComponent returned early because there was no bridge, which is why the
     * lifecycle and back handlers check it before use.
     */
    private BaseWebView mWebView;

    /**
     * Loading overlay. It is shown at each navigation start and hidden by onPageFinished or, when
     * the page drives loading itself, by dismissMyLoading.
     */
    private View mLoadingLayout;

    private ImageView mIvLoading;

    /**
     * Opens with the toolbar shown.
     */
    public static void start(Context context, String title, String url) {
        start(context, title, url, true);
    }

    public static void start(Context context, String title, String url, boolean showToolbar) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.KEY_COMMON_TITLE, title);
        intent.putExtra(CommonWebActivity.KEY_COMMON_URL, url);
        intent.putExtra(CommonWebActivity.KEY_COMMON_SHOW_TOOLBAR, showToolbar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_sdk_component_activity_common_web);
        // An empty or missing URL makes the presenter finish this activity instead of loading
        // anything.
        mPresenter.init(getIntent());

        // Blank right-button label. shareWeeklyReportStatus later gives it the share text and
        // fills in the share fields.
        showRightTextButton("");
    }

    @Override
    protected CommonWebPresenter createPresenter() {
        return new CommonWebPresenter();
    }

    /**
     * With a null bridge only the title is set, so no views are bound and the WebView, overlay and
     * loading image fields stay null.
     */
    @Override
    public void initComponent(String title, String url, boolean showTooblar, JsCommonBridge jsCommonBridge) {
        setTitleText(title);

        if (jsCommonBridge == null) {
            return;
        }

        mLoadingLayout = findViewById(R.id.ll_loading);
        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        if (showTooblar) {
            showTitleBar();
        } else {
            hideTitleBar();
        }
        // Animated loading image from the app's assets, with its source data kept in Glide's disk
        // cache.
        Glide.with(this).load("file:///android_asset/slp_web_loading.gif").asGif()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvLoading);
        mWebView = (BaseWebView)findViewById(R.id.wv_third_resource);
        // Exposes the bridge to page scripts under the name slp_api, and its calls reach the
        // presenter's JsCallback.
        mWebView.addJavascriptInterface(jsCommonBridge, JsConstant.JS_INTERFACE);
        mWebView.setWebViewClient(new WebViewClient() {
            // Set by either error callback and cleared at each page start, so onPageFinished does
            // not reveal a page that failed.
            private boolean mLoadFailed;
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String shouldOverrideUrl) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading url=" + shouldOverrideUrl);
                // Shows the overlay for in-page navigation. Returning the default decision lets
                // the WebView load the URL itself.
                mLoadingLayout.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(webview, shouldOverrideUrl);
            }

            @Override
            public void onLoadResource(WebView webview, String resourceUrl) {
                super.onLoadResource(webview, resourceUrl);
            }

            @Override
            public void onPageStarted(WebView webview, String startUrl, Bitmap bitmap) {
                LogUtil.d(TAG, "onPageStarted url=" + startUrl);
                // Each new load starts with no error recorded.
                mLoadFailed = false;
                mLoadingLayout.setVisibility(View.VISIBLE);
                super.onPageStarted(webview, startUrl, bitmap);
            }

            @Override
            public void onPageFinished(WebView webview, String finishUrl) {
                LogUtil.d(TAG, "onPageFinished url=" + finishUrl);
                super.onPageFinished(webview, finishUrl);
                // onPageFinished also fires after a failed load, so the page becomes visible only
                // when no error was recorded since onPageStarted.
                if (!mLoadFailed) {
                    mWebView.setVisibility(View.VISIBLE);
                }
                // Once the page has reported a start status, the overlay is left for the page's
                // end or error report to hide through dismissMyLoading.
                if (mPresenter.isJsControllLoading()) {
                    return;
                }
                if (mLoadingLayout.getVisibility() != View.GONE) {
                    mLoadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.d(TAG, "onReceivedError description=" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failure flag keeps onPageFinished from showing the page, the presenter
                // switches to its failure view, and the WebView is hidden.
                mLoadFailed = true;
                mPresenter.reset();
                mPresenter.showFailureView();
                mWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                LogUtil.d(TAG, "onReceivedHttpAuthRequest host=" + host);
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.d(TAG, "onReceivedSslError error=" + error);
                // Certificate errors are reported as fatal with the failing URL, and cancel()
                // stops the load rather than proceeding. The rest matches onReceivedError.
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
                handler.cancel();
                mLoadFailed = true;
                mPresenter.reset();
                mPresenter.showFailureView();
                mWebView.setVisibility(View.INVISIBLE);
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * Reuses the WebView built by initComponent for a new address posted by the presenter. The
     * toolbar stays as initComponent left it.
     */
    @Override
    public void refresh(final String title, final String url, boolean showToolbar) {
        setTitleText(title);
        mWebView.loadUrl(url);
    }

    /**
     * Releases the WebView after the base teardown. It is null when no page was built.
     */
    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "onDestroy ");
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Resumes WebView processing together with the activity, when a page was built.
     */
    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * Pauses WebView processing together with the activity, when a page was built.
     */
    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Hides the overlay when the page reports an end or error loading status, as relayed by the
     * presenter.
     */
    @Override
    public void dismissMyLoading() {
        if (mLoadingLayout.getVisibility() != View.GONE) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Share data stored by shareWeeklyReportStatus and read by shareWeekReport. mTitle also titles
     * the rank-list page. All are null until the page sends a complete share request.
     */
    private String mImgUrl;
    private String mTitle;
    private String mContent;
    private String mWebViewUrl;

    /**
     * The presenter calls this on the UI thread only when all four values are non-empty. url is a
     * path appended to the web base, so base B and path p give the link Bp. Afterwards the right
     * button shows the share label.
     */
    @Override
    public void shareWeeklyReportStatus(String imgUrl, String title, String content, String url) {
        mImgUrl = imgUrl;
        mTitle = title;
        mContent = content;
        mWebViewUrl = UrlManager.getBaseWeb() + url;
        showRightTextButton(getString(R.string.slp_sdk_share));
    }

    /**
     * 	打开排名榜
     */
    @Override
    public void openRankList(String url) {
        // Takes exam_id from the parameters ProtocolUtils parses out of the page-supplied URL. It
        // then opens another common web page with that exam's ranking list, using the stored share
        // title and a study-time screen title.
        Map param = ProtocolUtils.parseParam(url);
        AppFactoryUtils.goCommonWebActivity(this, UrlUtils.getWebUrlRankingList((String) param.get("exam_id"), mTitle), getString(R.string.slp_sdk_study_time));
    }

    /**
     * 打开个人信息页
     */
    @Override
    public void goToPersonInfo(String url) {
        // Navigates by passing the URL to AppFactory's page interface.
        AppFactory.instance().getIApfPage().goPage(this, url);
    }

    /**
     * A click fires the share event with whatever share fields are stored, which are null if
     * shareWeeklyReportStatus has not run.
     */
    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();

        Log.d("CommonWebActivity-onRightButtonClick()", "true");
        shareWeekReport();
    }

    /**
     * The toolbar back button steps back through WebView history first and closes the screen only
     * when there is no history left.
     */
    @Override
    protected void onBackButtonClick() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }

        super.onBackButtonClick();
    }

    /**
     * App factory event name that shareWeekReport triggers with the share map.
     */
    private static final String SHARE_EVENT = "event_socialshare_present_menu";

    /**
     * Packs the stored title, content, jump link and image URL under fixed keys and triggers the
     * share event from this activity.
     */
    private void shareWeekReport() {
        MapScriptable<String, Object> map = new MapScriptable<String, Object>();
        map.put("shareTitle", mTitle);
        map.put("shareContent", mContent);
        map.put("shareJumpWebURL", mWebViewUrl);
        map.put("shareImgURL", mImgUrl);
        AppFactory.instance().getIApfEvent().triggerEvent(this, SHARE_EVENT, map);
    }

    /**
     * Hardware back follows the same history-first rule as onBackButtonClick.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }

        super.onBackPressed();
    }
}
