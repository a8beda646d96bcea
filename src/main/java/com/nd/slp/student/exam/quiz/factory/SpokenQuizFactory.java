/*
 * Builds only a question area, a SpokenQuestionView made with the answer-change listener; the
 * answer and analysis creators are null. It keeps the view so that destroy and visibility changes
 * reach it.
 */
package com.nd.slp.student.exam.quiz.factory;

import com.nd.slp.student.exam.quiz.IQuizAnswerChangeListener;
import com.nd.slp.student.exam.quiz.factory.question.SpokenQuestionView;

/**
 * 口语题
 * 口语没有答案解析,仅仅一个答题区
 */
public class SpokenQuizFactory extends AQuizFactory {

    /**
     * Assigned during the super constructor through the hook; it has no initializer, so it keeps
     * that value.
     */
    SpokenQuestionView spokenQuestionView;

    public SpokenQuizFactory(IQuizAnswerChangeListener listener) {
        super(listener);
    }

    @Override
    protected IViewCreator instanceQuestionViewCreator(IQuizAnswerChangeListener listener) {
        if (spokenQuestionView == null) {
            spokenQuestionView = new SpokenQuestionView(listener);
        }
        return spokenQuestionView;
    }

    @Override
    protected void destroy() {
        spokenQuestionView.destroy();
    }

    @Override
    protected void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming hidden it asks the view for its current answer data; the return value is not
        // used here.
        if (!isVisibleToUser) {
            spokenQuestionView.getCurrentAnswerData();
        }
    }


    @Override
    IViewCreator instanceAnswerViewCreator() {
        return null;
    }

    @Override
    IViewCreator instanceAnalyseViewCreator() {
        return null;
    }
}
