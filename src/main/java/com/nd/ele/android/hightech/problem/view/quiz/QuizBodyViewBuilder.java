package com.nd.ele.android.hightech.problem.view.quiz;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.factory.quizview.QuizViewFactory;

/**
 * An exam quiz's body, as the frame's quiz views make it: a group's header and each of its quizzes, or the quiz
 * itself, then the footer.
 */
public class QuizBodyViewBuilder {

    private final QuizViewFactory mFactory = new QuizViewFactory();

    /** @param childPosition a group's quiz to show alone, or -1 for the whole quiz */
    public View build(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition,
            int childPosition) {
        Quiz quiz = problemContext.getQuiz(quizPosition);
        if (quiz == null) {
            return null;
        }
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body, mFactory.getQuizHeaderView(context, problemContext, dataConfig, quizPosition));
        if (quiz.isGroup() && childPosition < 0) {
            for (int i = 0; i < quiz.getSubQuizzes().size(); i++) {
                addView(body, mFactory.getQuizItemView(context, problemContext, dataConfig, quizPosition, i));
            }
        } else {
            addView(body, mFactory.getQuizItemView(context, problemContext, dataConfig, quizPosition, childPosition));
        }
        addView(body, mFactory.getQuizFooterView(context, problemContext, dataConfig, quizPosition));
        return body;
    }

    private static void addView(LinearLayout body, View view) {
        if (view != null) {
            body.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
