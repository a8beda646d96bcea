/*
 * Renders LaTeX by loading a bundled asset page in a WebView, with the escaped content appended as
 * the my_latex query parameter. Callers build the launch Intent with the static getIntent.
 * onCreate escapes the content, sets the optional title, builds the WebView in code and adds it to
 * a container. The page can call back through slpNative to show or hide a progress bar. The
 * WebView is reloaded on configuration changes and torn down in onDestroy.
 */
package com.nd.sdp.slp.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;

public class LatexPreviewActivity extends AppCompatActivity {
    /**
     * The content is concatenated straight after my_latex=, so any character with meaning in a URL
     * must be escaped before loading.
     */
    private static final String LATEX_RENDER = "file:///android_asset/latex.html?my_latex=";
    private static final String CHARSET_UTF8 = "utf-8";
    private static final String INTENT_KEY_LATEX = "latex_content";
    private static final String INTENT_KEY_TITLE = "latex_title";
    private String mLatexContent;
    private WebView mWebView;
    private Handler mHandler;
    private ProgressBar mProgressBar;

    /**
     * The title extra is only added when it is non-empty, so for a null or empty title the
     * hasExtra check in onCreate leaves the layout's default title text in place.
     */
    public static Intent getIntent(Context context, @NonNull String latexContent, @Nullable String title) {
        Intent mIntent = new Intent(context, LatexPreviewActivity.class);
        mIntent.putExtra(INTENT_KEY_LATEX, latexContent);
        if (!TextUtils.isEmpty(title)) {
            mIntent.putExtra(INTENT_KEY_TITLE, title);
        }
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_activity_latex_preview);
        mHandler = new Handler();
        if (getIntent().hasExtra(INTENT_KEY_LATEX)) {
            mLatexContent = getIntent().getStringExtra(INTENT_KEY_LATEX);
            if (!TextUtils.isEmpty(mLatexContent)) {
                mLatexContent = mLatexContent.trim();
                // A raw & would end the my_latex parameter, so it becomes %26.
                mLatexContent = mLatexContent.replaceAll("&", "%26");
                // A # would start the URL fragment and cut off the rest of the formula. Both an
                // escaped \# and a bare # become \%23, so a\#b#c turns into a\%23b\%23c. The first
                // pass leaves no # behind for the second pass to double.
                mLatexContent = mLatexContent.replaceAll("\\\\#", "\\\\%23").replaceAll("#", "\\\\%23");
            }
        }

        if (getIntent().hasExtra(INTENT_KEY_TITLE)) {
            String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
            TextView titleTv = (TextView) findViewById(R.id.includeHead).findViewById(R.id.tv_title);
            titleTv.setText(title);
        }
        findViewById(R.id.includeHead).findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Using the application context means the WebView holds no reference to this activity.
        mWebView = new WebView(getApplicationContext());
        mWebView.getSettings().setDefaultTextEncodingName(CHARSET_UTF8);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach NativeJsInterface as window.slpNative, for example
        // slpNative.showLoading().
        mWebView.addJavascriptInterface(new NativeJsInterface(), "slpNative");
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // This later call replaces the LOAD_NO_CACHE set above, so LOAD_DEFAULT is the cache mode
        // in effect.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new MyWebViewClient());
        loadLatexByUrl();
        FrameLayout webViewLayout = (FrameLayout) findViewById(R.id.slp_latex_container);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        webViewLayout.addView(mWebView);
        mProgressBar = (ProgressBar) findViewById(R.id.slp_latex_loading);
        // 将progressbar置于顶层
        mProgressBar.bringToFront();
        // The bar stays hidden until the page calls showLoading.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        loadLatexByUrl();
    }

    private void loadLatexByUrl() {
        mWebView.loadUrl(LATEX_RENDER + mLatexContent);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading an empty page and clearing history first stops page activity. The view must
            // then be removed from its parent before destroy, which needs a WebView that is
            // detached from the view system.
            mWebView.loadDataWithBaseURL(null, "", "text/html", CHARSET_UTF8, null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This finishes at once instead of stepping back through the WebView's history.
        finish();
    }

    /**
     * Every navigation is logged and loaded in this same WebView, and returning true means the
     * system never hands a link to another app.
     */
    private static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(LatexPreviewActivity.class.getName(), url);
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * JavaScript interface methods are called on a WebView thread rather than the UI thread. They
     * therefore post to mHandler, which onCreate created on the main looper, before they touch the
     * progress bar.
     */
    private class NativeJsInterface {
        @JavascriptInterface
        public void showLoading() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void invisibleLoading() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // GONE hides the bar and also gives up its layout space, unlike the INVISIBLE
                    // set in onCreate.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
