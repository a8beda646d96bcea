/*
 * Shows an exam report page in a WebView and keeps a loading overlay and a failure view in step
 * with the page's loading. onCreate sets the layout and passes the intent to the presenter. The
 * view-interface methods then build the screen: initComponent sets the title, posts a view event,
 * attaches the JS bridge and installs the WebViewClient, and loadWebView starts the load. The
 * client shows the overlay when a navigation starts and hides it when the page finishes, unless JS
 * controls the overlay. Main-frame errors reset the presenter and show the failure view.
 */
package com.nd.slp.exam.teacher.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.view.web.BaseWebView;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.biz.download.DownloadBiz;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.net.js.JsCommonBridge;
import com.nd.slp.exam.teacher.presenter.ExamReportPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamReportView;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.utils.UrlUtils;
import com.nd.slp.teacher.exam.R;

/**
 * 考试结果报告Activity
 */

public class ExamReportActivity extends BasePActivity<IExamReportView, ExamReportPresenter> implements IExamReportView {

     /**
      * Null until initComponent runs, so the lifecycle methods check for null before forwarding to
      * it.
      */
     private BaseWebView mWvReport;//考试报告web
     /**
      * Loading overlay shared by the WebViewClient callbacks and dismissLoading; whichever runs
      * last decides whether it is visible.
      */
     private View mLoadingLayout;
     private ImageView mIvLoading;

     /**
          * 页面初始化
          *
          * @param savedInstanceState
          */
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.slp_te_activity_exam_report);
          // Only the intent is handed over here; views are looked up later in initComponent, so no
          // field is set yet when this returns.
          mPresenter.init(getIntent());
     }

     @Override
     protected ExamReportPresenter createPresenter() {
          return new ExamReportPresenter();
     }
     /*****************************************************  interface start ***********************************************************/

     /**
          * 初始化view
          *
          * @param reportParamInfo 考试结果报告需要的一些参数
          */
     @Override
     public void initComponent(ReportParamInfo reportParamInfo, JsCommonBridge jsCommonBridge) {
          // The title is either the student's name, which CommonBiz writes into the title view, or
          // the fixed title text from the parameters.
          if (reportParamInfo.isTitleShowStuName()) {
               CommonBiz.displayUserName(getViewActivity(), reportParamInfo.getStudent_id(), getTitleTextView());
          } else {
               setTitleText(reportParamInfo.getTitleText());
          }
          // Maps the test type to an event name, for example "UNITTEST" gives
          // "QUERY_UNIT_EXAMINATION_REPORT"; a type matching none of the four leaves it null, and
          // null is posted as is.
          String eventName = null;
          if (reportParamInfo.getTest_type().equals("TERMTEST")) {
               eventName = "QUERY_TERM_EXAMINATION_REPORT";
          }
          if (reportParamInfo.getTest_type().equals("DAILYTEST")) {
               eventName = "QUERY_DAILY_EXAMINATION_REPORT";
          }
          if (reportParamInfo.getTest_type().equals("UNITTEST")) {
               eventName = "QUERY_UNIT_EXAMINATION_REPORT";
          }
          if (reportParamInfo.getTest_type().equals("QOMTEST")) {
               eventName = "QUERY_QOM_EXAMINATION_REPORT";
          }
          // The event is keyed by exam id and class id.
          UserEventBiz.userEventPost(this, reportParamInfo.getExam_id(), reportParamInfo.getClass_id(), eventName);

          mLoadingLayout = findViewById(R.id.ll_loading);
          mIvLoading = (ImageView) findViewById(R.id.iv_loading);
          // Animated loading GIF read from the app assets; DiskCacheStrategy.SOURCE caches the
          // source data instead of decoded frames.
          Glide.with(this).load("file:///android_asset/slp_web_loading.gif").asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvLoading);
          mWvReport = (BaseWebView) findViewById(R.id.wv_report);
          // The page's JavaScript reaches the bridge as the global object slp_api; it must be
          // registered before loadWebView loads the page.
          mWvReport.addJavascriptInterface(jsCommonBridge, "slp_api");
          mWvReport.setWebViewClient(new WebViewClient() {
               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.d(TAG, "shouldOverrideUrlLoading url=" + url);

                    // Every navigation the page starts shows the overlay again; returning the
                    // default result lets the WebView load the URL itself.
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(view, url);
               }

               @Override
               public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
               }

               @Override
               public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    LogUtil.d(TAG, "onPageStarted url=" + url);

                    mLoadingLayout.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
               }

               @Override
               public void onPageFinished(WebView view, String url) {
                    LogUtil.d(TAG, "onPageFinished url=" + url);
                    super.onPageFinished(view, url);
                    mWvReport.setVisibility(View.VISIBLE);
                    // When the presenter reports that JS controls loading, the overlay is left for
                    // dismissLoading to hide instead of being hidden here.
                    boolean bJsLoading = mPresenter.isJsControllLoading();
                    if (!bJsLoading && mLoadingLayout.getVisibility() != View.GONE) {
                         mLoadingLayout.setVisibility(View.GONE);
                    }
               }

               @SuppressLint ("NewApi")
               @Override
               public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.d(TAG, "onReceivedError description=" + description);

                    super.onReceivedError(view, errorCode, description, failingUrl);
                    mPresenter.reset();
                    mPresenter.showFailureView();
                    mWvReport.setVisibility(View.INVISIBLE);
               }

               @SuppressLint ("NewApi")
               @Override
               public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // The newer overload ignores subresource failures such as a missing image, so
                    // only a failed main page replaces the report with the failure view.
                    if (!request.isForMainFrame()) {
                         return;
                    }
                    mPresenter.reset();
                    mPresenter.showFailureView();
                    mWvReport.setVisibility(View.INVISIBLE);
               }

               @Override
               public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    LogUtil.d(TAG, "onReceivedHttpAuthRequest host=" + host);
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
               }

               @Override
               public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    LogUtil.d(TAG, "onReceivedSslError error=" + error);
                    // Certificate errors are reported as fatal with the failing URL, then the load
                    // is cancelled instead of continued.
                    ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
                    handler.cancel();
               }
          });
     }

     /*****************************************************  interface end ***********************************************************/

     /**
          * activity被关闭
          */
     @Override
     protected void onDestroy() {
          LogUtil.d(TAG, "onDestroy ");
          super.onDestroy();
          if (mWvReport != null) {
               // Blanks the page content before destroy, so the loaded page is cleared before the
               // WebView is released.
               mWvReport.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
               mWvReport.destroy();
          }
          // Releases the listener held by the DownloadBiz singleton when the screen closes.
          DownloadBiz.instance().unRegisterListener();
     }

     @Override
     public void onResume() {
          LogUtil.d(TAG, "onResume");
          super.onResume();
          if (mWvReport != null) {
               // Forwards the activity's resume to the WebView; onPause below forwards the pause
               // the same way.
               mWvReport.onResume();
          }
     }

     @Override
     public void onPause() {
          LogUtil.d(TAG, "onPause");
          super.onPause();
          if (mWvReport != null) {
               mWvReport.onPause();
          }
     }

     @Override
     public void confirmPlayVideoInMobileNetwork(String mTitle, String id) {

     }

     /**
          * 根据地址加载网页
          *
          * @param info
          */
     @Override
     public void loadWebView(ReportParamInfo info) {
          // No null check, so this must only run after initComponent has set mWvReport; the URL is
          // built from the parameters' additional params.
          mWvReport.loadUrl(UrlUtils.getWebUrl_Exam_Report(info.getAdditionalParam()));
     }

     @Override
     public void dismissLoading() {
          // The null check allows calls before initComponent has looked up the overlay.
          super.dismissLoading();
          if (mLoadingLayout != null) {
               mLoadingLayout.setVisibility(View.GONE);
          }
     }
}
