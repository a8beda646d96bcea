/*
 * Shows an exam quality report page in a WebView. onCreate takes the report address template from
 * Constant, fills in the user id and the exam id from the intent extras with MessageFormat, then
 * sets up the WebView and loads the page. setReportExamId and setReportUrl replace the URL later
 * and reload it. A loading dialog is shown when a page starts loading. It is dismissed when the
 * page finishes, or when page script reports a loading status of "end" or "error" through the
 * "slp_api" bridge.
 */
package com.nd.slp.student.qom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.qom.config.Constant;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;

public class QualityReportActivity extends TitleActivity {

    public static final String TAG = "QualityReportActivity";

    private static final String KEY_REPORT_EXAM_ID = "KEY_REPORT_EXAM_ID";
    private static final String KEY_REPORT_TITLE = "KEY_REPORT_TITLE";

    private Dialog mProgressDlg;

    private WebView mWv;
    /**
     * Holds "0" until onCreate replaces it with the signed-in user's id; it is passed as argument
     * 0 to MessageFormat.
     */
    private String mUid = "0";//用户ID
    private String mExamId;
    private String mReportTitle;
    private String mReportUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the intent check so mReportUrl is set even without an intent; in that
        // case it stays the unformatted template.
        mReportUrl = Constant.getReportAddress(this.getApplicationContext());//先设置默认值
        setContentView(R.layout.slp_qom_activity_quality_report);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Must come before the format call, which reads mUid.
        mUid = UserInfoBiz.getInstance().getUserInfo().getId();

        Intent intent = getIntent();
        if(intent!=null){
            mExamId = intent.getStringExtra(KEY_REPORT_EXAM_ID);
            mReportTitle = intent.getStringExtra(KEY_REPORT_TITLE);
            // Argument 0 is the user id and argument 1 the exam id; a missing exam extra is
            // formatted as the text "null".
            mReportUrl = MessageFormat.format(mReportUrl, mUid, mExamId);
        }
        setTitleText(R.string.slp_qom_exam_quality_report);
        TextView tvReportTitle = (TextView)findView(R.id.tv_report_title);
        mWv = (WebView) findView(R.id.wv_quality_report);

        // Created before loadWebReport so that onPageStarted has a dialog to show on the first
        // load.
        mProgressDlg = DialogUtils.createLoadingDialog(this);
        if(!TextUtils.isEmpty(mReportTitle)){
            tvReportTitle.setText(mReportTitle);
        }

        // Client, bridge and settings are installed before the first load so that its callbacks
        // cover the first page.
        initWebViewSetting();
        loadWebReport();
    }

    /**
     * Extras written here are read back by these same keys in onCreate.
     */
    public static Intent getReportIntent(Context context,String examId,String title){
        Intent intent = new Intent(context,QualityReportActivity.class);
        intent.putExtra(KEY_REPORT_EXAM_ID,examId);
        intent.putExtra(KEY_REPORT_TITLE,title);
        return intent;
    }

    /**
     * 初始化WebView的设置
     * 包括添加js回调
     * 设置WebViewClient,以控制WebView加载页面
     */
    private void initWebViewSetting(){

        // Page scripts reach NativeJsInterface under the name slp_api, and only its
        // @JavascriptInterface methods are callable.
        mWv.addJavascriptInterface(new NativeJsInterface(), "slp_api");

        //设置WebViewClient
        mWv.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try{
                    // Exceptions from the dialog are caught and printed so that they do not
                    // interrupt page loading.
                    mProgressDlg.show();
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView rather than leaving the app; returning true
                // marks the load as handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try{
                    mProgressDlg.dismiss();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of subresources such as images are ignored; only a main-frame failure
                // replaces the page with the error string.
                if (!request.isForMainFrame()) {
                    return;
                }
                //加载出错时显示错误提示
                mWv.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8",null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
                // The failing URL is reported and the load cancelled, so a page with a certificate
                // error does not load.
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
                handler.cancel();
            }
        });

        WebSettings settings = mWv.getSettings();
        // JavaScript must be on for the slp_api bridge and the loading-status callbacks to work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    private void onPageLoadingStatusChange(String jsonParams){
        // The JSON payload is read with the PageLoadingStatus model from QualityDoExamH5Activity.
        Class<QualityDoExamH5Activity.PageLoadingStatus> puLoadingStatus = QualityDoExamH5Activity.PageLoadingStatus.class;

        String status = parseJson(jsonParams, puLoadingStatus ).getLoading_status();
        com.nd.sdp.slp.common.utils.Log.d(TAG, "onPageLoadingStatusChange, status = " + status);

        // Only "end" and "error" close the dialog; any other status leaves it open. Bridge calls
        // arrive off the main thread, so the dismissal is posted with runOnUiThread.
        if("end".equals(status) || "error".equals(status)){
            //去掉加载网页的框
            runOnUiThread(()->{
                try{
                    mProgressDlg.dismiss();
                }catch(Exception e){
                    e.printStackTrace();
                }
            });
        }
    }

    //设置考试编号
    public void setReportExamId(String reportExamId){
        mExamId = reportExamId;
        // Rebuilt from the template rather than from mReportUrl, whose placeholders are already
        // filled or which may be an external URL.
        mReportUrl = MessageFormat.format(Constant.getReportAddress(this.getApplicationContext()), mUid, mExamId);//重新替换url
        loadWebReport();
    }

    //设置外置url
    public void setReportUrl(String reportUrl){
        // Used as given, with no MessageFormat substitution.
        mReportUrl = reportUrl;
        loadWebReport();
    }

    private void loadWebReport(){
        // Does nothing when the URL is empty or the WebView has not been created yet.
        if (!TextUtils.isEmpty(mReportUrl) && mWv != null) {
            // The cloud-atlas app key parameter is appended first, and the result is then wrapped
            // as an auto-login URL.
            String url = UrlManager.getAutoLoginWebUrl(SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mReportUrl));
            mWv.loadUrl(url);
        }
    }

    /**
     * H5向原生传递消息的类
     */
    public class NativeJsInterface{

        //页面状态改变
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";

        /**
         * 该函数名必须为callNative,这是作为js调用的回调函数的格式
         * @param type 回调标志
         * @param data json数据
         */
        @JavascriptInterface
        public void callNative(String type,String data){
            com.nd.sdp.slp.common.utils.Log.d(TAG, "callNative type:" + type + "   (" + data);
            // Other types are only logged.
            if(TYPE_LOADING_STATUS_CHANGE.equals(type)){
                onPageLoadingStatusChange(data);
            }
        }

        /**
         * 查看网络状况,有网络返回true
         */
        @JavascriptInterface
        public boolean checkNetwork(){
            // Lets the page ask about connectivity before making requests.
            return SlpNetworkManager.isNetwrokEnable(getApplicationContext());
        }
    }


}
