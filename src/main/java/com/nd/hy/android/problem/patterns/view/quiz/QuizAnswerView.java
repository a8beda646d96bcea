/*
 * Builds a TextView showing the quiz's standard answers, joined by "; " and placed into a
 * formatted string resource, or returns null when there is nothing to show.
 */
package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * The quiz's standard answer (none for a group, whose quizzes have theirs).
 */
public class QuizAnswerView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Quiz quiz = problemContext.getQuiz(parentPosition, childPosition);
        // Null means no view: the quiz is missing, is a group, or has no answers. Example: answers
        // A and C show as "A; C" inside the template.
        if (quiz == null || quiz.isGroup() || quiz.getAnswers().isEmpty()) {
            return null;
        }
        TextView answer = new TextView(context);
        answer.setId(R.id.tv_quiz_answer);
        answer.setText(context.getString(R.string.hy_pbm_quiz_answer, TextUtils.join("; ", quiz.getAnswers())));
        return answer;
    }
}
