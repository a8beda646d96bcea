/*
 * Builds the views of a quiz list for a problem context. A group quiz gets a header with its type
 * label and its content. Each item stacks its type, content and input, and then its answer and
 * explanation when the position is not in response mode. A non-single-choice quiz in
 * single-analyse mode also gets a confirm footer. Every call creates new QuizView helpers, and the
 * public get...View methods can be overridden one by one to swap a single part of an item.
 */
package com.nd.hy.android.problem.patterns.factory.quizview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizAnswerView;
import com.nd.hy.android.problem.patterns.view.quiz.QuizContentView;
import com.nd.hy.android.problem.patterns.view.quiz.QuizExplainView;
import com.nd.hy.android.problem.patterns.view.quiz.QuizInputConfirmView;
import com.nd.hy.android.problem.patterns.view.quiz.QuizTypeView;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;
import com.nd.hy.android.problem.patterns.view.quiz.input.BlankInputView;
import com.nd.hy.android.problem.patterns.view.quiz.input.BriefInputView;
import com.nd.hy.android.problem.patterns.view.quiz.input.ChoiceInputView;

/**
 * 习题 View 工厂
 */

public class QuizViewFactory extends AbsQuizListViewFactory {


    /**
     * No top view is supplied; the same goes for the bottom view and the two cover views below.
     */
    @Override
    public View getQuizTopView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition) {
        return null;
    }

    @Override
    public View getQuizBottomView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition) {
        return null;
    }

    @Override
    public View getQuizTopCoverView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition) {
        return null;
    }

    @Override
    public View getQuizBottomCoverView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition) {
        return null;
    }

    /**
     * Gives a header only when the quiz at parentPosition is a group. For every other quiz it
     * returns null. A childPosition of -1 makes the type and content views describe the group
     * itself rather than one of its children.
     */
    @Override
    public View getQuizHeaderView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition) {

        View view = null;

        Quiz group = problemContext.getQuiz(parentPosition);
        if (group != null && group.isGroup()) {

            LinearLayout linearLayout = new LinearLayout(context, null);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The header uses AbsListView.LayoutParams, the params type for children of an
            // AbsListView, while the item view below uses plain ViewGroup.LayoutParams.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(layoutParams);

            // The type view is built directly here and does not go through getQuizTypeView, so
            // overriding that method changes item views but not this header. The content part does
            // go through getQuizContentView.
            QuizView quizType = new QuizTypeView();
            final View quizTypeView = quizType.createView(context, problemContext, dataConfig, parentPosition, -1);
            if (quizTypeView != null) {
                linearLayout.addView(quizTypeView);
            }

            final View quizContentView = getQuizContentView(context, problemContext, dataConfig, parentPosition, -1);
            if (quizContentView != null) {
                linearLayout.addView(quizContentView);
            }

            view = linearLayout;
        }

        return view;
    }

    @Override
    public View getQuizFooterView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition) {

        View footerView = null;

        Quiz quiz = problemContext.getQuiz(parentPosition);

        // Example: for a multiple-choice quiz while isSingleAnalyseType() is true, a confirm view
        // is returned. For a single-choice quiz, or in any other mode, the footer is null.
        if (quiz != null && !quiz.isSingleChoice() && problemContext.isSingleAnalyseType()) {
            QuizView quizView = new QuizInputConfirmView();
            footerView = quizView.createView(context, problemContext, dataConfig, parentPosition, -1);
        }

        return footerView;
    }

    @Override
    public View getQuizItemView(Context context,
                                ProblemContext problemContext,
                                ProblemDataConfig dataConfig,
                                int parentPosition, int childPosition) {

        // Child order is type, content, input, then answer and explanation. Each part that comes
        // back null is simply left out.
        LinearLayout linearLayout = new LinearLayout(context, null);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);

        View quizTypeView = getQuizTypeView(context, problemContext, dataConfig, parentPosition, childPosition);
        if (quizTypeView != null) {
            linearLayout.addView(quizTypeView);
        }

        View quizContentView = getQuizContentView(context, problemContext, dataConfig, parentPosition, childPosition);
        if (quizContentView != null) {
            linearLayout.addView(quizContentView);
        }

        View quizInputView = getQuizInputView(context, problemContext, dataConfig, parentPosition, childPosition);
        if (quizInputView != null) {
            linearLayout.addView(quizInputView);
        }

        // Answer and explanation are added only when the position is not in response mode, so they
        // stay hidden while the quiz is being answered there.
        if (!problemContext.isResponseType(parentPosition)) {

            View quizAnswerView = getQuizAnswerView(context, problemContext, dataConfig, parentPosition, childPosition);
            if (quizAnswerView != null) {
                linearLayout.addView(quizAnswerView);
            }

            View quizExplainView = getQuizExplainView(context, problemContext, dataConfig, parentPosition, childPosition);
            if (quizExplainView != null) {
                linearLayout.addView(quizExplainView);
            }
        }

        return linearLayout;
    }

    public View getQuizTypeView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition, int childPosition) {
        QuizView quizType = new QuizTypeView();
        return quizType.createView(context, problemContext, dataConfig, parentPosition, childPosition);
    }

    public View getQuizContentView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition, int childPosition) {
        QuizView quizType = new QuizContentView();
        return quizType.createView(context, problemContext, dataConfig, parentPosition, childPosition);
    }

    /**
     * Picks the input view from the quiz's type key. The four choice-like keys share
     * ChoiceInputView, BLANK and BRIEF get their own views, and any other key, or a missing quiz,
     * yields null, so no input row is added.
     */
    public View getQuizInputView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition, int childPosition) {

        View view = null;

        // Uses the two-index lookup so that a child inside a group quiz gets its own input view.
        Quiz quiz = problemContext.getQuiz(parentPosition, childPosition);

        if (quiz != null) {

            QuizView quizInput = null;

            //TODO : 这里根据习题类型切换习题作答类型
            switch (quiz.getQuizType().getTypeKey()) {
                case SINGLE:
                case MULTI:
                case JUDGE:
                case INDETERMINATE:
                    quizInput = new ChoiceInputView();
                    break;
                case BLANK:
                    quizInput = new BlankInputView();
                    break;
                case BRIEF:
                    quizInput = new BriefInputView();
                    break;
                default:
                    break;
            }

            if (quizInput != null) {
                view = quizInput.createView(context, problemContext, dataConfig, parentPosition, childPosition);
            }
        }

        return view;
    }

    public View getQuizAnswerView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition, int childPosition) {
        QuizView quizType = new QuizAnswerView();
        return quizType.createView(context, problemContext, dataConfig, parentPosition, childPosition);
    }

    public View getQuizExplainView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int parentPosition, int childPosition) {
        QuizView quizType = new QuizExplainView();
        return quizType.createView(context, problemContext, dataConfig, parentPosition, childPosition);
    }
}
