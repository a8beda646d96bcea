/*
 * Student picker contract: set the student name, fill the list under a class name, attach a letter
 * index over the same students and signal list changes.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;

import java.util.List;

public interface IExamStudentView extends IBaseView{
	
	void initComponent(String studentName);
	void initStudentList(String className, List<ExamStudentInfo> studentArray);
	void initIndexLv(List<String> letters, List<ExamStudentInfo> studentArray);
	void notifyStudentListChanged();
	
}
