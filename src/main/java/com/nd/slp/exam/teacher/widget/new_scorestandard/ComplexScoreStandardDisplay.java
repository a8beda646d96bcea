/*
 * Draws score standards for a composite question by handing each sub-question to the display the
 * factory picks for that sub-question's type. Each delegate gets a fresh question object flagged
 * as part of a composite. It shares this instance's view list, listener, index and rule, so its
 * rubric views and score callbacks feed the same collection and listener.
 */
package com.nd.slp.exam.teacher.widget.new_scorestandard;

import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;

public class ComplexScoreStandardDisplay extends BaseScoreStandardDisplay {

    public ComplexScoreStandardDisplay(QuestionAndMarkInfo question) {
        super(question);
    }

    @Override
    protected void beforeDisplay(QuestionContainView container) {
    }

    @Override
    protected void displayScoreStandard(QuestionContainView container) {
        // Returns without drawing when no sub-question exists at the current index.
        QuestionItemInfo item = mQuestion.getSubQuestionItemInfo(mSubQuestionIndex);
        if (item == null) {
            return;
        }

        int questionType = item.getQuestion_type();
        // in mode 0 only subjective sub-questions (types 20 and 25) get a score standard
        if (mQuestion.getCurrentMode() == 0
                && questionType != 20
                && questionType != 25) {
            return;
        }

        QuestionAndMarkInfo build = new QuestionAndMarkInfo()
                .withCurrentMode(mQuestion.getCurrentMode())
                .withBelongComplex(true)
                .withQuestionInfo(mQuestion.getQuestionInfo())
                .withQuestionEleanMarkInfo(mQuestion.getQuestionEleanMarkInfo())
                .withQuestionCardInfo(mQuestion.getQuestionCardInfo());

        // Type 20 or 25 yields the subjective display, 50 another composite display, and anything
        // else the objective one.
        BaseScoreStandardDisplay display = ScoreStandardDisplayFactory.instance()
                .create(build, item.getQuestion_type());
        display.setScoreStandardViewList(mScoreStandardViewList);
        display.setItemChangeListener(mItemChangeListener);
        display.setSubQuestionIndex(mSubQuestionIndex);
        display.setDisplayRule(mDisplayRule);

        // A sub-question typed as composite is skipped, so nothing nested is drawn.
        if (display instanceof ComplexScoreStandardDisplay) {
            return;
        }

        // Calls the hook directly, so the delegate neither clears the container nor runs its own
        // before and after steps, and its views are appended to this container.
        display.displayScoreStandard(container);
    }

    @Override
    protected void afterDisplay(QuestionContainView container) {
    }
}
