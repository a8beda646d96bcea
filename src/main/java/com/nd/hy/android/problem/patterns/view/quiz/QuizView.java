package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * One part of a quiz's view (its type, content, input, answer, explanation), for the quiz at the parent position or,
 * from child 0 up, one of its group's quizzes.
 */
public abstract class QuizView {

    public abstract View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition);

    /** The user's answer to the quiz or to the group's quiz at the child position. */
    protected static Answer getUserAnswer(ProblemContext problemContext, int parentPosition, int childPosition) {
        Answer answer = problemContext.getUserAnswerIfNullCreate(parentPosition);
        return answer == null || childPosition < 0 ? answer : answer.getSubAnswer(childPosition);
    }

    /** Tells the drama that the user's answer to the quiz changed. */
    protected static void onAnswerChanged(Context context, Answer answer, int parentPosition) {
        answer.updateDataChange();
        if (context instanceof NotifyListener) {
            ((NotifyListener) context).postEvent("problem.ON_UPDATE_ANSWER", parentPosition);
        }
    }
}
