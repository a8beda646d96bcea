/*
 * Student list contract for an error question, with one operation that updates the list from
 * ErrorQuestionStudentInfo entries.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.question.ErrorQuestionStudentInfo;

import java.util.List;

public interface IWrongQuestionStudentListView extends IBaseView{
	
	void updateStudentList(List<ErrorQuestionStudentInfo> errorQuestionStudentInfos);
	
}
