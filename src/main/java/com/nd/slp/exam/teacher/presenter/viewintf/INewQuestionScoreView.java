/*
 * Renders one question's scoring view from the paper score type, its position, the question, the
 * student's mark record and its card.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;

public interface INewQuestionScoreView extends IBaseView {
	void render(int paperScoreType, int index, QuestionInfo question, QuestionEleanMarkInfo questionEleanMarkInfo, QuestionCardInfo questionCardInfo);
}
