/*
 * Treats a short-answer response as complete when its attachment is done, otherwise defers to the
 * BriefQuizType check.
 */
package com.nd.ele.android.hightech.problem.manager.quiztype;

import com.nd.ele.android.hightech.problem.manager.AnswerDoneChecker;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.BriefQuizType;

/**
 * 考试简答题型
 */

public class ExamBriefQuizType extends BriefQuizType {

    @Override
    public boolean isDone(Answer userAnswer) {
        return AnswerDoneChecker.isAttachmentDone(userAnswer) || super.isDone(userAnswer);
    }
}
