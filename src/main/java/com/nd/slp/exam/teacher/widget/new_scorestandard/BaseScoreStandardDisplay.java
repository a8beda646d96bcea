/*
 * Renders the score-standard part of a question into a QuestionContainView. display clears the
 * container and stops if the question has no items. Otherwise it runs beforeDisplay, then one or
 * more displayScoreStandard calls, then afterDisplay, all supplied by subclasses. The display rule
 * draws either the single sub-question at mSubQuestionIndex or every sub-question in order. The
 * shared view list and change listener are handed in through setters before display runs.
 */
package com.nd.slp.exam.teacher.widget.new_scorestandard;

import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;
import com.nd.slp.exam.teacher.widget.score.OnItemChangeListener;
import com.nd.slp.exam.teacher.widget.score.ScoreStandardView;

import java.util.List;

public abstract class BaseScoreStandardDisplay  implements IScoreStandardDisplay {
    public enum EDisplayRule{All, Single}

    protected QuestionAndMarkInfo mQuestion;
    /**
     * Defaults to Single, so without setDisplayRule only the sub-question at mSubQuestionIndex is
     * drawn.
     */
    protected EDisplayRule mDisplayRule = EDisplayRule.Single;
    protected int mSubQuestionIndex = 0;
    protected List<ScoreStandardView> mScoreStandardViewList;
    protected OnItemChangeListener mItemChangeListener;

    public BaseScoreStandardDisplay(QuestionAndMarkInfo mQuestion) {
        this.mQuestion = mQuestion;
    }

    public void setSubQuestionIndex(int mSubQuestionIndex) {
        this.mSubQuestionIndex = mSubQuestionIndex;
    }

    public void setScoreStandardViewList(List<ScoreStandardView> viewList) {
        mScoreStandardViewList = viewList;
    }

    public void setItemChangeListener(OnItemChangeListener listener) {
        mItemChangeListener = listener;
    }

    public void setDisplayRule(EDisplayRule rule) {
        this.mDisplayRule = rule;
    }

    public boolean isSingleDisplayRule() {
        return this.mDisplayRule == EDisplayRule.Single;
    }

    @Override
    public void display(QuestionContainView container) {
        // Clearing first means a question with no items leaves the container blank rather than
        // showing earlier views.
        container.removeAllViews();

        if (EmptyUtil.isEmpty(mQuestion.getQuestionItemList())) {
            return;
        }

        beforeDisplay(container);

        if (mDisplayRule == EDisplayRule.Single) {
            displayScoreStandard(container);
        } else {
            int count = mQuestion.getQuestionItemList().size();
            for (int i = 0; i < count; i++) {
                // This overwrites the index field that subclasses read, so with three items the
                // hook draws 0, 1 and 2 and leaves the field at 2.
                mSubQuestionIndex = i;
                displayScoreStandard(container);
            }
        }

        afterDisplay(container);
    }

    protected abstract void beforeDisplay(QuestionContainView container);

    protected abstract void displayScoreStandard(QuestionContainView container);

    protected abstract void afterDisplay(QuestionContainView container);
}
