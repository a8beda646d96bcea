/*
 * Exam result screen contract that inherits the video confirmation and sets up from a student and
 * report parameters.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;

import java.util.HashMap;
import java.util.List;

public interface IExamResultView extends IBaseResourceView{
	
	/**
	 * The categories give the sheet's sections, and the map supplies a QuestionCardInfo for each
	 * String key.
	 */
	void initAnswerSheet(List<QuestionCategoryInfo> okived, HashMap<String, QuestionCardInfo> ckvd);
	void initComponent(ExamStudentInfo examStudentInfo, ReportParamInfo reportParamInfo);
	
}
