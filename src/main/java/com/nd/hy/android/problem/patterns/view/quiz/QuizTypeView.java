/*
 * Builds a text label that names the quiz's type. The label is picked from a fixed table of string
 * resources by the position of the type key in its enum. Group quizzes shown at the parent level
 * can have the label turned off.
 */
package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * The quiz's type label.
 */
public class QuizTypeView extends QuizView {

    /**
     * The entries are indexed by the type key's ordinal, so their order must follow the order in
     * which the key enum declares its constants.
     */
    private static final int[] TYPE_NAMES = {R.string.hy_pbm_type_single, R.string.hy_pbm_type_multi,
            R.string.hy_pbm_type_judge, R.string.hy_pbm_type_indeterminate, R.string.hy_pbm_type_blank,
            R.string.hy_pbm_type_brief, R.string.hy_pbm_type_group};

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Quiz quiz = problemContext.getQuiz(parentPosition, childPosition);
        // Because && binds tighter than ||, two cases give no label. One is a missing quiz. The
        // other is a group quiz shown at the parent level (child below 0) while the config turns
        // off group type labels. A group's child quizzes always get a label.
        if (quiz == null || quiz.isGroup() && childPosition < 0 && !dataConfig.isGroupQuizShowType()) {
            return null;
        }
        TextView type = new TextView(context);
        // The fixed id lets the label be found by R.id.tv_quiz_type.
        type.setId(R.id.tv_quiz_type);
        // For example, a key with ordinal 2 shows hy_pbm_type_judge. An ordinal of 7 or more would
        // throw ArrayIndexOutOfBoundsException.
        type.setText(TYPE_NAMES[quiz.getQuizType().getTypeKey().ordinal()]);
        return type;
    }
}
