/*
 * Presenter for the exam report web page. init reads the report parameters from the intent and
 * either closes the activity when they are absent or hands the view a JS bridge backed by
 * jsCallback; refreshData loads the page when the network is available. Messages from the page
 * either open a new tab after a network check or go to the shared JS handler. The page's start
 * signal records that it controls loading, and end or error dismisses the loading dialog.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.nd.slp.exam.teacher.biz.download.DownloadBiz;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.net.js.JsCallback;
import com.nd.slp.exam.teacher.net.js.JsCommonBridge;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamReportView;
import com.nd.slp.exam.teacher.utils.JsCallbackUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;

import java.util.Map;

/**
 * 练习报告
 */
public class ExamReportPresenter extends BaseReportPresenter<IExamReportView> {

    /**
     * Becomes true on the first start status and is never cleared, so isJsControllLoading stays
     * true for the rest of the presenter's life.
     */
    private boolean isJsControllLoading;
    private ReportParamInfo mReportParamInfo;

    //h5回调
    private JsCallback jsCallback = new JsCallback() {

        @Override
        public void callNative(String method, String json) {
            LogUtil.d(TAG, "callNative type=" + method + ", json=" + json);

            // Only openNewTab is handled here; every other method name is passed with the activity
            // to JsCallbackUtil.
            if (method.equals("openNewTab")) {
                if (NetWorkUtil.checkNetWork(true)) {
                    toOpenNewTab(method, json);
                }
            } else {
                JsCallbackUtil.handleJsBridge(getView().getViewActivity(), method, json);
            }
        }
    };


    public void init(Intent intent) {
        // The download helper is initialised before the intent is checked, so it runs even when
        // the activity is then finished.
        DownloadBiz.instance().init(getView().getViewActivity());
        mReportParamInfo = (ReportParamInfo) intent.getSerializableExtra("report_param");
        if (mReportParamInfo == null) {
            getView().finishActivity();
        } else {
            getView().initComponent(mReportParamInfo, new JsCommonBridge(jsCallback));
            firstInitData();
        }
    }

    @Override
    public void refreshData() {
        if (NetWorkUtil.checkNetWork(false)) {
            getView().loadWebView(mReportParamInfo);
            // The success view is shown as soon as loading is started, not when the page finishes;
            // page progress arrives through onWebPageLoadingStatusChange.
            showSuccessView();
        } else {
            showFailureView();
        }
    }

    @Override
    public void onWebPageLoadingStatusChange(String data) {
        // Parsed into a raw Map; e.g. {"loading_status":"end"} dismisses loading, while a missing
        // key or any other value changes nothing.
        Map<String, String> resultMap = (new Gson()).fromJson(data, Map.class);
        String loadingStatus = resultMap.get("loading_status");
        if (loadingStatus != null) {
            if ("start".equals(loadingStatus)) {
                isJsControllLoading = true;
            } else if ("end".equals(loadingStatus) || "error".equals(loadingStatus)) {
                getView().dismissLoading();
            }
        }
    }

    /**
     * 当前加载状态是否由js控制
     */
    public boolean isJsControllLoading(){
        return isJsControllLoading;
    }
}
