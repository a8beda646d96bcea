/*
 * Report screen contract that inherits the video confirmation and adds setup with a JS bridge, web
 * view loading and dismissing the loader.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.net.js.JsCommonBridge;

public interface IExamReportView extends IBaseResourceView{
	
	void initComponent(ReportParamInfo reportParamInfo, JsCommonBridge jsCommonBridge);
	void loadWebView(ReportParamInfo reportParamInfo);
	void dismissLoading();
	
}
