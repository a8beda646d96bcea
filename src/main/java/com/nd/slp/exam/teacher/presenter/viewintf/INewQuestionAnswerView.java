/*
 * Renders one question for answering from its index, the question, the student's mark record, exam
 * mark data, its answer card and display settings, all passed in a single call.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;

public interface INewQuestionAnswerView extends IBaseView {
	void render(int questionIndex, QuestionInfo question, QuestionEleanMarkInfo questionEleanMarkInfo,
			ExamMarkInfo examMarkInfo, QuestionCardInfo card, QuestionDisplayConfig config);
}
