/*
 * Supplies the views for one quiz page, building only the body and the bottom area; the top and
 * both cover slots return null. The body comes from a QuizBodyViewBuilder, called with -1 as its
 * last argument. The bottom is a vertical LinearLayout that stacks an add-photo view first, when
 * AddPhotoViewHelper allows one for this quiz. A finish view follows it, but only on the last quiz
 * and only under the normal response type.
 */
package com.nd.ele.android.hightech.problem.view.quiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.hy.android.ele.exam.problem.view.helper.AddPhotoViewHelper;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.factory.quizview.AbsQuizViewFactory;

public class ExamQuizViewFactory extends AbsQuizViewFactory {
    @Override
    public View getQuizTopView(Context context, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int i) {

        return null;
    }

    @Override
    public View getQuizBodyView(Context context, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int quizPosition) {
        return new QuizBodyViewBuilder().build(context, problemContext, problemDataConfig, quizPosition, -1);
    }

    @Override
    public View getQuizTopCoverView(Context context, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int i) {
        return null;
    }

    @Override
    public View getQuizBottomCoverView(Context context, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int i) {
        return null;
    }

    @Override
    public View getQuizBottomView(Context context, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int quizPosition) {
        LinearLayout llBottom = new LinearLayout(context, null);
        llBottom.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llBottom.setLayoutParams(lp);
        // The add-photo view is added before the finish view, so it sits above the finish view in
        // the vertical stack.
        if (AddPhotoViewHelper.isAvailable(problemContext, quizPosition)) {
            View customView = AddPhotoViewFactory.create(context, problemContext, problemDataConfig, quizPosition, -1);
            // Either factory may return null, and the layout is then kept without that view.
            if (customView != null) {
                llBottom.addView(customView);
            }
        }
        // This tests for the last quiz: with 5 quizzes, getQuizTotalCount() - 1 is 4, so only
        // quizPosition 4 gets the finish view, and only when isNormalResponseType() is true.
        if ((problemContext.getQuizTotalCount() - 1 == quizPosition) && problemContext.isNormalResponseType()) {
            View finishView = FinishViewFactory.create(context, problemContext, problemDataConfig, quizPosition, -1);
            if (finishView != null) {
                llBottom.addView(finishView);
            }
        }

        // The container is returned even when nothing was added, so this method never returns
        // null.
        return llBottom;
    }


}
