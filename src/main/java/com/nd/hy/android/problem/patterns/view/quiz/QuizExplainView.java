/*
 * Builds a text view that shows the quiz's explanation, or no view at all when the quiz is missing
 * or has no explanation.
 */
package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.problem.assist.html.SpanHelper;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * The quiz's explanation (HTML), when it has one.
 */
public class QuizExplainView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Quiz quiz = problemContext.getQuiz(parentPosition, childPosition);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves this part out by
        // returning null.
        if (quiz == null || TextUtils.isEmpty(quiz.getExplanation())) {
            return null;
        }
        TextView explain = new TextView(context);
        // The explanation fills the hy_pbm_quiz_explain string, and SpanHelper sets the result on
        // the view as HTML content. The 0 and null arguments are passed as they stand.
        SpanHelper.setHtmlContent(explain, 0, context.getString(R.string.hy_pbm_quiz_explain, quiz.getExplanation()), null);
        return explain;
    }
}
