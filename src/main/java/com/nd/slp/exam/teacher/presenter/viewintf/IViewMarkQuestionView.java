/*
 * Marking review contract that inherits the collect-button controls, sets up with a student name
 * and counts of questions and students, and switches by question index, student index and view
 * type.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;

public interface IViewMarkQuestionView extends IQuestionAnswerCollectView{
	
	void switchQuestion(int questionIndex, int studentIndex, int viewType, QuestionInfo questionInfo, QuestionEleanMarkInfo questionEleanMarkInfo);
	void initComponent(String studentName, int allQuestionCount, int studentCount);
	
}
