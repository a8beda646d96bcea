/*
 * Resolves the quiz by parent and child position and renders its content into a new TextView. The
 * same view therefore serves a whole quiz (child -1) or one quiz of a group.
 */
package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.problem.assist.html.SpanHelper;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * The quiz's content (HTML).
 */
public class QuizContentView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Quiz quiz = problemContext.getQuiz(parentPosition, childPosition);
        if (quiz == null) {
            return null;
        }
        TextView content = new TextView(context);
        content.setId(R.id.tv_quiz_content);
        // Rendering goes through SpanHelper rather than plain setText, since the content is HTML.
        SpanHelper.setHtmlContent(content, 0, quiz.getContent(), null);
        return content;
    }
}
