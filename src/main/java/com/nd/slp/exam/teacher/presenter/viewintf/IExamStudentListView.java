/*
 * Student list screen contract with a single operation that refreshes it from an
 * ExamStudentListInfo.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.ExamStudentListInfo;

public interface IExamStudentListView extends IBaseView{
	
	void refreshData(ExamStudentListInfo examStudentListInfo);
	
}
