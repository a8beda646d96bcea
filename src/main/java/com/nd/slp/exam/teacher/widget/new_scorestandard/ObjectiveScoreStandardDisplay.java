/*
 * Draws the score-standard area for an objective question or sub-question, which has no marking
 * rubric. When every sub-question of a composite is listed, it first adds the sub-question body as
 * a heading. It then adds a fixed view with the analysis title and a no-explanation text.
 */
package com.nd.slp.exam.teacher.widget.new_scorestandard;

import android.content.Context;
import android.view.View;

import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.teacher.exam.R;

import java.util.List;

public class ObjectiveScoreStandardDisplay extends BaseScoreStandardDisplay {
    public ObjectiveScoreStandardDisplay(QuestionAndMarkInfo mQuestion) {
        super(mQuestion);
    }

    @Override
    protected void beforeDisplay(QuestionContainView container) {
    }

    @Override
    protected void displayScoreStandard(QuestionContainView container) {
        boolean belongComplex = mQuestion.isBelongComplex();
        int currentMode = mQuestion.getCurrentMode();
        List<QuestionItemInfo> questionItemList = mQuestion.getQuestionItemList();

        // Inside a composite in mode 0, objective sub-questions get no view at all.
        if (belongComplex && currentMode == 0) {
            return;
        }

        if (EmptyUtil.isEmpty(questionItemList)) {
            return;
        }

        final Context context = container.getContext();
        // mSubQuestionIndex must lie within the item list, because an index past its end throws
        // rather than returning.
        QuestionItemInfo item = questionItemList.get(mSubQuestionIndex);
        if (item == null) {
            return;
        }

        // The body is shown as a heading only when all sub-questions are listed, so the blocks can
        // be told apart.
        if (!isSingleDisplayRule() && belongComplex) {
            View stem = QuestionUtils.getCommonView(context, item.getBody(), null);
            container.addView(stem);
        }

        if (!belongComplex || currentMode != 0) {
            View view = QuestionUtils.getCommonView(context, context.getString(R.string.slp_te_correctwidget_no_explan),
                    context.getString(R.string.slp_te_correctwidget_analysis));
            container.addView(view);
        }
    }

    @Override
    protected void afterDisplay(QuestionContainView container) {
    }

}
