/*
 * Callbacks the presenter uses to drive the web screen: building or reloading the page, hiding the
 * overlay, and acting on share, ranking and person-info requests.
 */
package com.nd.sdp.slp.sdk.web;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

public interface ICommonWebView extends IBaseView {

    void initComponent(String title, String url, boolean showToolbar, JsCommonBridge jsCommonBridge);

    void refresh(String title, String url, boolean showToolbar);

    void dismissMyLoading();

    void shareWeeklyReportStatus(final String mImgUrl, final String mTitle, final String mContent, final String mWebViewUrl);

    void openRankList(String url);

    void goToPersonInfo(String url);
}
