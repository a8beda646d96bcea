/*
 * Opens a web resource in a WebView and records a learning log for it. createIntent packs the
 * address, type, name, ids and progress into extras, and onCreate reads them, sets up the WebView
 * and a loading dialog, then loads the address. When a page finishes loading, the dialog is
 * dismissed. Unless a log was already sent or a send is still running, the code then fetches or
 * creates a log record and updates it. Two flags, shared by the page callbacks and the network
 * callbacks, keep these requests from overlapping.
 */
package com.nd.sdp.component.slp.student;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.mediaplay.network.BaseSubscriber;
import com.nd.slp.student.network.StudyResDataStore;
import com.nd.slp.student.network.bean.LearningLogModel;
import com.nd.slp.student.network.bean.ObtainLearningLogModel;

import java.util.Date;

import rx.Subscriber;

/**
 * 外部资源页面
 */
public class ExternalResActivity extends TitleActivity {

    private WebView webView;

    private Dialog loadingDialog;

    private String url;         // 外部资源资源包地址
    private String resType;     // 外部资源资源类型
    private String resName;     // 外部资源标题
    private String resourceId;  // 外部资源ID
    private String assetId;     // 外部资源资源包ID
    private double progress;    // 观看进度

    private String logId;
    private Date startDate;
    /**
     * Sent both as the log total and as the history time in the update.
     */
    private int totalDuration = 100;
    /**
     * Becomes true only after an update succeeds. Until then, every finished page load with no
     * report in progress tries to report again.
     */
    private boolean logUploaded;        // 是否已上传过日志
    /**
     * True from the start of a report until the log lookup returns nothing, the log id is empty or
     * the update fails; it stops page loads from starting a second report.
     */
    private boolean logReporting;

    /**
     *  创建Intent
     * @param context
     * @param url 外部资源资源包地址
     * @param resourceName 外部资源名称
     * @param resourceId 外部资源ID
     * @param assetId 外部资源资源包ID
     * @return
     */
    public static Intent createIntent(Context context, String url, String resType, String resourceName, String resourceId, String assetId, double progress) {
        Intent intent = new Intent(context, ExternalResActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_resource_name", resourceName);
        intent.putExtra("key_res_type", resType);

        intent.putExtra("key_resource_id", resourceId);
        intent.putExtra("key_asset_id", assetId);
        intent.putExtra("key_progress", progress);
        return intent;
    }
    /**
     * Short form that treats the resource as type h5 with progress 0.
     */
    public static Intent createIntent(Context context, String url, String resourceName, String resourceId, String assetId) {
        return createIntent(context, url, "h5", resourceName, resourceId, assetId, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_res);

        readIntent();
        initWebView();
        loadContent();
    }

    /**
     * 读取Intent传入的值
     */
    private void readIntent(){
        // Start time for the log, taken when the screen opens rather than when the page finishes.
        startDate = new Date(System.currentTimeMillis());
        Intent intent = getIntent();
        if (intent != null){
            resName = intent.getStringExtra("key_resource_name");
            if (!TextUtils.isEmpty(resName)){
                setTitleText(resName);
            }
            resourceId = intent.getStringExtra("key_resource_id");
            assetId = intent.getStringExtra("key_asset_id");
            url = intent.getStringExtra("key_url");
            resType = intent.getStringExtra("key_res_type");

            // Defaults to 0 when absent; a value of 1 or more later skips the log report.
            progress = intent.getDoubleExtra("key_progress", 0);
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        setLeftButtonIcon(R.drawable.slp_ic_close);
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingDialog = DialogUtils.createLoadingDialog(this);
        loadingDialog.show();

        webView = (WebView) findView(R.id.wv_external_res);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                hideStateViews();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();

                //上传学习日志
                if(!logUploaded && !logReporting){
                    reportLearningLog();
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for images, scripts or other sub-resources are ignored, so only a failed
                // main page is replaced.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The error page text comes from a string resource and is loaded as UTF-8 HTML.
                webView.loadData(getResources().getString(R.string.webview_error), "text/html;charset=UTF-8", null);
            }
        });


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能 支持html5

        // Page scripts can call callNative on the slp_api object; it only writes the type and JSON
        // text to the debug log.
        webView.addJavascriptInterface(new JsBridge(this), "slp_api");
    }

    public class JsBridge{
        private Context context;
        public JsBridge(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void callNative(String type, String jsonString) {
            Log.d("callNative", "TestReportActivity type:" + type + "   (" + jsonString);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the WebView history first; only when there is no history left does the key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载网页
     */
    private void loadContent() {
        hideStateViews();
        // With an empty or missing address, nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            Log.i("ExternalResActivity", "ExternalResActivity mUrl = " + url);
        }
    }

    /**
     * 上报学习日志
     */
    private void reportLearningLog() {
        // No report is made without a resource id or when progress is already 1 or more; in those
        // cases logReporting is never set.
        if (TextUtils.isEmpty(resourceId) || progress >= 1){
            return;
        }

        logReporting = true;
        // The request carries the resource id, type and asset id with a total of 100, and is
        // marked as a resource package.
        ObtainLearningLogModel obtainLearningLogModel = new ObtainLearningLogModel(resourceId, resType, assetId);
        obtainLearningLogModel.setTotal(totalDuration);
        obtainLearningLogModel.setResType(ObtainLearningLogModel.RES_TYPE.RESOURCE_PACKAGE);
        StudyResDataStore.getLearningLogOrCreate(obtainLearningLogModel,
                new BaseSubscriber() {
                    @Override
                    public void onNext(Object logInfo) {
                        onLogReceived((LearningLogModel)logInfo);
                    }

                    public void onLogReceived(LearningLogModel data){
                        super.onNext(data);
                        // A null result clears logReporting, so the next finished page can try
                        // again.
                        if (data == null) {
                            logReporting = false;
                            return;
                        }

                        logId = data.getId();
                        Date mPlayEndDate4Log = new Date(System.currentTimeMillis());
                        // The end time is one second after now: if now is T ms, the log ends at T
                        // + 1000 ms.
                        mPlayEndDate4Log.setTime(mPlayEndDate4Log.getTime() + 1000);
                        // Reports a last time of 1 and a history time equal to the total, 100.
                        updateLearningLog(1, totalDuration, startDate, mPlayEndDate4Log);
                    }
                });
    }

    /**
     * 更新学习日志
     */
    private void updateLearningLog(int lastTime, int historyTime, Date createDate, Date updateDate) {
        // Without a log id there is nothing to update, so the report ends here and may be retried
        // on a later page load.
        if (TextUtils.isEmpty(logId)) {
            logReporting = false;
            return;
        }
        StudyResDataStore.updateLearingLog(resType, logId, lastTime, historyTime, createDate, updateDate,
                new Subscriber
                        () {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed update leaves the log unsent and clears logReporting, so the
                        // next finished page retries both the lookup and the update.
                        logUploaded = false;
                        logReporting = false;
                    }

                    @Override
                    public void onNext(Object re) {
                        // logReporting stays true after success, but logUploaded alone now blocks
                        // any further report.
                        logUploaded = true;
                    }
                });
    }
}
