/*
 * Loads a web page in a WebView and watches its navigation for URLs that start with
 * UcComponentUtils.getEmailAppUri(). Such a URL is not loaded. Instead, its active_code, op_type
 * and email query parameters go to UCManager.activeEmail on the network executor, behind a
 * progress dialog. On success the screen sets RESULT_OK and finishes, which the verification
 * screen that started it takes as its cue to finish too; on failure a toast appears and the page
 * stays. Titles reported by the page replace the activity title, and resume and pause send
 * analytics events under the class name.
 */
package com.nd.sdp.uc.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.R;
import com.nd.sdp.uc.ui.GlobalToast;
import com.nd.sdp.uc.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

public class UcEmailRegisterWebViewActivity extends UcBaseActivity {

    private final static String TAG = "UcEmailRegisterPasswordVerificationActivity";

    private WebView mWebView;
    private ProgressDialog loginDialog;
    /**
     * URL from the url extra, loaded only after all WebView settings and both clients are in
     * place.
     */
    private String mUrl;
    private String PAGE_NAME = getClass().getSimpleName();
    private boolean mIsLandscape = false;
    /**
     * Same order as the verification screen: read the extra and request the orientation from the
     * login-page properties, then call super.onCreate, set the layout and configure the WebView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "-----------onCreate---start--");
        mUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(mUrl)) {
            Logger.i(TAG, "Url不能为空，关闭");
            this.finish();
        }
        findComponents();
        int screenOrientation = mIsLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//1、竖屏 0：横屏
        Logger.d(TAG, "screenOrientation=" + screenOrientation);
        if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_email_webview);
        setTitle(R.string.uc_component_verification_email);
        initComponents();
        Logger.i(TAG, "-----------onCreate----end--");
    }
    @SuppressWarnings("unchecked")
    private void findComponents() {
        mIsLandscape = (Boolean) UcComponentUtils.getPropertiesFromLoginPage().get("uc_is_landscape");
    }
    @Override
    public void onPause() {
        super.onPause();
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterWebViewActivity.this, "onPageEnd", PAGE_NAME);
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterWebViewActivity.this, "onpause", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A wide viewport with overview mode lays the page out at its own width and zooms out to fit
     * it, the zoom controls let the user enlarge it again, and JavaScript is enabled for the
     * page's scripts.
     */
    @SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void initComponents() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = false;
                // A matching URL is handled here. flag is set before parsing, so the URL is
                // consumed even if an exception is caught below.
                if (url.startsWith(UcComponentUtils.getEmailAppUri())) {
                    showDialog();
                    flag = true;
                    try {
                        Uri uri = Uri.parse(url);
                        // Uri.getQueryParameter returns null for an absent parameter, and any such
                        // null is passed on to activeEmail unchanged.
                        final String activeCode = uri.getQueryParameter("active_code");
                        final String opType = uri.getQueryParameter("op_type");
                        final String email = uri.getQueryParameter("email");
                        new AsyncTask<Void, Void, Object>() {
                            @Override
                            protected Object doInBackground(Void... params) {
                                Object result = null;
                                try {
                                    UCManager.getInstance().activeEmail(email, activeCode, opType);
                                } catch (ResourceException e) {
                                    Logger.w(TAG,"registerUserByEmail:"+e.getMessage());
                                    result = e;
                                }
                                return result;
                            }

                            @Override
                            protected void onPostExecute(Object result) {
                                super.onPostExecute(result);
                                // A null result means activeEmail returned without a
                                // ResourceException. In that case the success text replaces the
                                // failure text, and RESULT_OK is set before finish so the caller
                                // receives it; the toast and dismissDialog still run after finish.
                                String out = getResources().getString(R.string.uc_component_registration_fail);
                                if (result == null) {
                                    out = getResources().getString(R.string.uc_component_registration_success);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                if (!TextUtils.isEmpty(out)) {
                                    GlobalToast.showToast(UcEmailRegisterWebViewActivity.this, out, Toast.LENGTH_SHORT);
                                }
                                dismissDialog();
                            }
                        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());

                    } catch (Exception e) {
                    	Logger.w(TAG,"shouldOverrideUrlLoading:"+e.getMessage());
                    }
                }
                return flag;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });
        // Loaded after both clients are set, so the first page and every link from it pass through
        // the interception above.
        mWebView.loadUrl(mUrl);
    }

    private void dismissDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * Same lazily created, non-cancellable dialog as on the verification screen; it opens when a
     * matching URL is caught and closes in onPostExecute.
     */
    private void showDialog() {
    	if(loginDialog == null){
            loginDialog = new ProgressDialog(UcEmailRegisterWebViewActivity.this, R.style.skin_uc_component_login_dialog);
            loginDialog.setCancelable(false);
            loginDialog.setCanceledOnTouchOutside(false);
    	}
        loginDialog.show();
        loginDialog.setContentView(R.layout.uc_component_progress_dialog);
        TextView tvMsg = (TextView) loginDialog.findViewById(R.id.message);
        tvMsg.setText(R.string.uc_component_loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends onPageStart with PAGE_NAME plus an onresume event, the counterparts of the two
        // events sent in onPause.
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterWebViewActivity.this, "onPageStart", PAGE_NAME);
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterWebViewActivity.this, "onresume", null);
    }
}
