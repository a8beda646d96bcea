/*
 * View contract for an exam overview screen: a presenter sets it up with a paper and mark type,
 * shows class pickers, updates the title, read-over count and mark button, draws the question card
 * layout, and reports marking completion, resubmission progress and report status.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.constant.EPaperMarkType;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;

import java.util.HashMap;
import java.util.List;

public interface IExamOverviewView extends IBaseView{
	
	void initComponent(PaperInfo paperInfo, EPaperMarkType markType);
	/**
	 * Takes the selected subset as well as the full class list, unlike showClassInfoPop below.
	 */
	void showNewClassInfoPop(List<String> list, List<String> selectList);
	void showClassInfoPop(List<String> list);
	void updatePaperTitle(String courseId);
	void updateReadOverCount(PaperInfo paperInfo);
	/**
	 * The mark type is a plain Enum, and getMarkBtnStatus also returns a plain Enum, so both sides
	 * must agree on the enum type.
	 */
	void showMarkBtn(boolean readOverStatus, Enum markType);
	Enum getMarkBtnStatus();
	void confirmToMarkQuestion();
	/**
	 * 初始化题目概览，绘制题卡
	 * @param okived
	 * @param tkvd
	 * @param ckvd
	 */
	void initQuestionOverview(List<QuestionCategoryInfo> okived, List<QuestionCategoryInfo> tkvd, HashMap<String, QuestionCardInfo> ckvd);
	/**
	 * 完成批阅返回
	 */
	void onCompleteMarkingFinish();
	
	void onSubmitNew(int viewId);
	
	/**
	 * 开始重新提交转圈
	 */
	void startSubmitNewRefresh();
	
	/**
	 * 结束重新提交转圈
	 */
	void endSubmitNewRefresh();
	
	void onCreateReportFinish(boolean reportOvered);
	
	void showReportStatus(boolean b);

}
