/*
 * Drives CommonWebActivity: it reads the title, URL and toolbar flag from the Intent, builds the
 * page with or without a JS bridge depending on network state, and handles requests that page
 * scripts send through that bridge. Every bridge call goes through jsCallback to JsCallbackUtil,
 * which routes it back to a handler on this presenter. JavascriptInterface calls arrive on a
 * background thread, so the share, rank-list, person-info and tab-refresh handlers post their work
 * to the activity's UI thread. isJsControllLoading is read by the activity's WebViewClient to
 * decide who hides the loading overlay.
 */
package com.nd.sdp.slp.sdk.web;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebPresenter extends BaseReportPresenter<ICommonWebView> {

    private String mTitle;

    private String mUrl;

    private boolean mShowToolbar;

    /**
     * Becomes true when the page reports a start loading status, and this class never clears it.
     */
    private boolean isJsControllLoading;

    /**
     * One callback shared by every bridge this presenter creates. It routes each call by type to
     * this presenter's handlers.
     */
    private JsCallback jsCallback = new JsCallback() {
        @Override
        public void callNative(String type, String json) {
            LogUtil.d(TAG, "callNative type=" + type + ", json=" + json);
            JsCallbackUtil.callNative(CommonWebPresenter.this, type, json);
        }
    };

    /**
     * With a network connection, this builds the page with a fresh bridge and shows the success
     * state. Without one, it passes a null bridge so the activity only sets its title, then shows
     * the error view.
     */
    @Override
    public void refreshData() {
        if (NetWorkUtil.checkNetWork(true)) {
            getView().initComponent(mTitle, mUrl, mShowToolbar, new JsCommonBridge(jsCallback));
            showSuccessView();
        } else {
            getView().initComponent(mTitle, mUrl, mShowToolbar, null);
            getView().showErrorView();
        }
    }

    /**
     * A missing toolbar extra defaults to true. An empty or missing URL finishes the activity and
     * skips firstInitData.
     */
    public void init(Intent intent) {
        mTitle = intent.getStringExtra(CommonWebActivity.KEY_COMMON_TITLE);
        mUrl = intent.getStringExtra(CommonWebActivity.KEY_COMMON_URL);
        mShowToolbar = intent.getBooleanExtra(CommonWebActivity.KEY_COMMON_SHOW_TOOLBAR, true);

        if (TextUtils.isEmpty(mUrl)) {
            getView().finishActivity();
            return;
        }
        firstInitData();
    }

    /**
     * Expects JSON with a required href and an optional title. For example,
     * {"href":"p","title":"T"} reloads the WebView with p under title T, and a missing title
     * becomes empty. A missing href or malformed JSON throws JSONException, which is only logged.
     */
    protected void toRefreshNewTab(String type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = "";
            if(jsonObject.has("title")){
                title = jsonObject.getString("title");
            }
            final String finalTitle = title;
            final String finalHref = jsonObject.getString("href");

            getView().getViewActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time the posted task runs, so it is checked
                    // again here.
                    if (getView() != null) {
                        getView().refresh(finalTitle, finalHref, mShowToolbar);
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Reads loading_status from the JSON. start hands overlay control to the page, end or error
     * hides both the base loading view and the overlay, and any other or absent value does
     * nothing.
     */
    @Override
    public void onWebPageLoadingStatusChange(String json) {
        Map<String, String> map = new Gson().fromJson(json, Map.class);
        String status = map.get("loading_status");
        if (status != null) {
            if (JsConstant.JS_OPERATE_STATUS_START.equals(status)) {
                isJsControllLoading = true;
            } else if (JsConstant.JS_OPERATE_STATUS_END.equals(status) ||
                    JsConstant.JS_OPERATE_STATUS_ERROR.equals(status)) {
                getView().dismissLoading();
                getView().dismissMyLoading();
            }
        }
    }

    /**
     * Acts only when url, title, content and redirect are all present and non-empty. For example,
     * url a.png, title T, content C and redirect r call shareWeeklyReportStatus(a.png, T, C, r),
     * so url becomes the share image and redirect becomes the page path.
     */
    @Override
    public void shareWeeklyReport(String type, final String json) {
        getView().getViewActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = new Gson().fromJson(json, Map.class);

                String url = "";
                String title = "";
                String content = "";
                String redirect = "";
                if (map.containsKey("url")) {
                    url = (String) map.get("url");
                }

                if (map.containsKey("title")) {
                    title = (String) map.get("title");
                }

                if (map.containsKey("content")) {
                    content = (String) map.get("content");
                }

                if (map.containsKey("redirect")) {
                    redirect = (String) map.get("redirect");
                }

                if (!TextUtils.isEmpty(url)
                        && !TextUtils.isEmpty(title)
                        && !TextUtils.isEmpty(content)
                        && !TextUtils.isEmpty(redirect)) {
                    ICommonWebView webView = getView();
                    webView.shareWeeklyReportStatus(url, title, content, redirect);
                }

            }
        });
    }

    /**
     * 打开排名榜
     */
    @Override
    public void openRankList(String type, final String json) {
        // Forwards the url value to the activity on the UI thread. A missing or empty url does
        // nothing.
        getView().getViewActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = new Gson().fromJson(json, Map.class);

                String url = "";
                if (map.containsKey("url")) {
                    url = (String) map.get("url");
                }

                if (!TextUtils.isEmpty(url)) {
                    getView().openRankList(url);
                }

            }
        });
    }

    /**
     * 打开个人信息页面
     */
    @Override
    public void goToPersonInfo(String type, final String json) {
        // Same pattern as openRankList, but the url goes to the activity's person-info navigation.
        getView().getViewActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = new Gson().fromJson(json, Map.class);

                String url = "";
                if (map.containsKey("url")) {
                    url = (String) map.get("url");
                }

                if (!TextUtils.isEmpty(url)) {
                    getView().goToPersonInfo(url);
                }

            }
        });
    }

    /**
     * Page address read from the Intent in init.
     */
    public String getWebUrl(){
        return mUrl;
    }

    public boolean isJsControllLoading() {
        return isJsControllLoading;
    }
}
