package com.nd.hy.android.problem.patterns.factory.quizview;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * A quiz page shown as a list: a header, one item a quiz (a group's quizzes, or the quiz itself at child -1) and a
 * footer.
 */
public abstract class AbsQuizListViewFactory extends AbsQuizViewFactory {

    @Override
    public View getQuizBodyView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition) {
        return null;
    }

    public abstract View getQuizHeaderView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition);

    public abstract View getQuizFooterView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition);

    public abstract View getQuizItemView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition);
}
