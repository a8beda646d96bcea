/*
 * Shows one of three web pages in a progress WebView, picked by the ISRESOURCE int extra (0, 1 or
 * 2). The matching hash fragment is appended to the base web address, then language and app-key
 * parameters are added. The chrome client moves full-screen video into a separate container and
 * forces landscape, and onConfigurationChanged sets or clears the window's full-screen flags to
 * match the orientation. Page script can close the activity through the slp_api JavaScript
 * interface. A connectivity receiver, registered at setup and unregistered in onDestroy, shows a
 * toast on mobile or lost networks. The back key steps through the WebView history first.
 */
package com.nd.sdp.slp.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.view.SlpSDKProgressWebView;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class ResourceH5WebActivity extends TitleActivity {
    /**
     * The WebView is hidden while a full-screen custom view is shown and made visible again when
     * that view is hidden.
     */
    SlpSDKProgressWebView mResourceWebView;
    private FrameLayout flVideoContainer;
    ProgressBar mProgressBar;
    /**
     * 接受第一个页面传输过来的标签。
     */
    public static final String ISRESOURCE = "is_resource";
    /**
     * 备课资源
     */
    private final String H5OpenResourceUrl = "#!/notlogin/openresourcesphone?from_where=android&client=phone&mode=debug&client_version=3";
    /**
     * 教学知情资讯
     */
    private final String H5OpenResourceInfoUrl = "#!/policy/plan?from_where=android&client=phone&mode=debug&client_version=3";
    /**
     * 教学能力
     */
    private final String H5ResourceTeachingAbilityUrl = "#!/notlogin/microlecturedesignphone?from_where=android&client=phone&mode=debug&client_version=3";
    /**
     * The only callNative type that has any effect.
     */
    private static final String TYPE_CLOSE_TAB = "closeNewTab";
    private static final String JS_INTERFACE_NAME = "slp_api";
    /**
     * 接受上个页面传过来的值。
     */
    private int mIsResource=0;

    /**
     * mCallback and mCustomView are set together in onShowCustomView and cleared in
     * onHideCustomView, and a non-null mCustomView marks a full-screen view as showing.
     */
    WebChromeClient.CustomViewCallback mCallback;
    private View mCustomView;
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only CONNECTIVITY_ACTION is handled here, so the Wi-Fi and Ethernet actions also
            // registered in initRegisterReceiver arrive and do nothing.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // An available mobile network shows the mobile-data notice, any other available
                // type stays quiet, and no network or an unavailable one shows the disconnect
                // notice.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Toast.makeText(ResourceH5WebActivity.this, R.string.slp_sdk_login_before_net_4g, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ResourceH5WebActivity.this, R.string.slp_sdk_login_before_net_break, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_sdk_activity_resource);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initView();
    }

    private void initView() {
        showContentView();
        // A missing extra defaults to 0, so the lesson-preparation resource page loads.
        mIsResource = getIntent().getIntExtra(ISRESOURCE, 0);
        mResourceWebView = (SlpSDKProgressWebView) findViewById(R.id.slp_sdk_resource_webview);
        flVideoContainer = (FrameLayout) findViewById(R.id.slp_sdk_fl_video_container);
        mProgressBar = (ProgressBar) findViewById(R.id.slp_sdk_progressBar);

        WebSettings webSetting = mResourceWebView.getSettings();
        //设置垂直滚动条不显示
        mResourceWebView.setVerticalScrollBarEnabled(false);
        //设置水平滚动条不显示
        mResourceWebView.setHorizontalScrollBarEnabled(false);
        //硬件加速
        mResourceWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Only shouldOverrideUrlLoading changes behaviour, and the other overrides just call
        // through to the defaults.
        mResourceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            //处理网页导航
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //用自身的webView 加载一个新的url
                view.loadUrl(url);
                // Returning true after loadUrl tells the WebView that the app handled the link
                // itself, so links open in this same view and never in an outside browser.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
        mResourceWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // If a custom view is already showing, the new request is dismissed at once
                // through its own callback, so only one full-screen view exists at a time.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                flVideoContainer.addView(mCustomView);
                mCallback = callback;
                mResourceWebView.setVisibility(View.GONE);

                // The landscape request pairs with onConfigurationChanged below, which adds the
                // full-screen window flag for landscape.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // The page is made visible before the null check, so even a hide call with no
                // custom view held leaves the WebView shown.
                mResourceWebView.setVisibility(View.VISIBLE);
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                flVideoContainer.removeView(mCustomView);
                // The callback tells the WebView the full-screen view is gone, and clearing
                // mCustomView lets the next onShowCustomView through.
                mCallback.onCustomViewHidden();
                mCustomView = null;

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value brings it back and sets it, so a
                // later page load at 40 shows the bar at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

                /*
                 *	用WebView的getSettings()方法获取WebSettings实例对象，
                 * 	调用WebSettings的setJavaScriptEnabled(boolean flag)方法让JavaScript可用
                 */
                //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);                   //将图片调整到适合webView的大小
        webSetting.setLoadWithOverviewMode(true);              // 缩放至屏幕的大小
        //不支持缩放
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);      //设置缓存模式
        //其他细节操作

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSetting.setLoadsImagesAutomatically(true);            //支持自动加载图片
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        // 开启localStorage
        webSetting.setDatabaseEnabled(true);
        // Fixes the text zoom at 100 percent.
        webSetting.setTextZoom(100);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page script as slp_api, and it
        // is added before loadUrl so the first page can already reach callNative.
        mResourceWebView.addJavascriptInterface(ResourceH5WebActivity.this, JS_INTERFACE_NAME);

        // The URL stays empty for any extra other than 0, 1 or 2, for example 5, and then nothing
        // is loaded and the page stays blank.
        String url = "";
        hideHead();
        switch (mIsResource) {
            case 0:
                url = UrlManager.getBaseWeb() + H5OpenResourceUrl;
                break;
            case 1:
                url = UrlManager.getBaseWeb() + H5OpenResourceInfoUrl;
                break;
            case 2:
                url = UrlManager.getBaseWeb() + H5ResourceTeachingAbilityUrl;
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            // The language parameter is appended first and the app-key parameter second, both onto
            // the full URL including its hash part.
            url = SlpUrlTransferUtils.appendLanguageParam(url);
            url =  SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(url);
            mResourceWebView.loadUrl(url);
        }
        // A network type of 1 gets the same mobile-data toast that the receiver shows for a mobile
        // connection.
        if (SlpNetworkManager.getNetworkType(this) == 1) {
            Toast.makeText(this, R.string.slp_sdk_login_before_net_4g, Toast.LENGTH_SHORT).show();
        }
        initRegisterReceiver();
    }

    public void initRegisterReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        // Passing a permission name means only broadcasters that hold that permission can reach
        // netReceiver.
        registerReceiver(netReceiver, filter, AppFactoryUtils.getSlpBroadcastPermissionName(this), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first, and only on the first page does it fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mResourceWebView.canGoBack()) {
            mResourceWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the WebView while the activity is in the background, and onResume below resumes
        // it.
        mResourceWebView.onPause();
        super.onPause();
    }

    /**
     * Called from page script as slp_api.callNative(type, data), and only the closeNewTab type
     * closes the activity, while data is ignored.
     */
    @JavascriptInterface
    public void callNative(String type, String data) {
        if (TYPE_CLOSE_TAB.equals(type)) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen, portrait forces non-full-screen, and any
        // other orientation leaves the flags as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field is set to null after unregistering, so the null check keeps a second
        // pass from unregistering it again.
        mResourceWebView.destroy();
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResourceWebView.onResume();
    }

}
