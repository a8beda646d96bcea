/*
 * Backs a quiz page's list with the quiz at one parent position. It reads that quiz from the
 * problem context on each call rather than keeping a copy, so a quiz prepared later shows once the
 * list is refreshed. Every row view comes from the list-view factory.
 */
package com.nd.hy.android.problem.patterns.view.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.factory.quizview.AbsQuizListViewFactory;

/**
 * A quiz page's items: a group's quizzes, or the quiz itself.
 */
public class QuizOptionAdapter extends BaseAdapter {

    private final Context mContext;
    private final ProblemContext mProblemContext;
    private final ProblemDataConfig mDataConfig;
    private final AbsQuizListViewFactory mFactory;
    private final int mParentPosition;

    public QuizOptionAdapter(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            AbsQuizListViewFactory factory, int parentPosition) {
        mContext = context;
        mProblemContext = problemContext;
        mDataConfig = dataConfig;
        mFactory = factory;
        mParentPosition = parentPosition;
    }

    @Override
    public int getCount() {
        Quiz quiz = mProblemContext.getQuiz(mParentPosition);
        // Zero rows until the quiz is prepared; a group gives one row per sub-quiz and any other
        // quiz gives a single row. Example: a group of 3 gives 3 rows.
        return quiz == null ? 0 : quiz.isGroup() ? quiz.getSubQuizzes().size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Quiz quiz = mProblemContext.getQuiz(mParentPosition);
        // Child -1 makes ProblemContext.getQuiz(parent, child) return the parent quiz itself
        // rather than a sub-quiz.
        return mFactory.getQuizItemView(mContext, mProblemContext, mDataConfig, mParentPosition, quiz.isGroup() ? position : -1);
    }
}
