/*
 * Question preview contract: set up with the paper name, index and current position, then switch
 * questions by index, view type and question.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;

public interface IQuestionPreviewView extends IBaseView{
	
	void initComponent(String paperName, int index, int curPos);
	void switchQuestion(int index, int viewType, QuestionInfo questionInfo);
	
}
