/*
 * Renders a judgment question as an objective question whose options default to the two judgment
 * texts.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;

import java.util.ArrayList;
import java.util.List;

public class JudgmentQuestionDisplay extends ObjectiveQuestionDisplay {
    public JudgmentQuestionDisplay(QuestionAndMarkInfo itemInfo, QuestionDisplayConfig config) {
        super(itemInfo, config);
    }

    @Override
    void displayQuestion(QuestionContainView questionContain) {
        QuestionItemInfo mItemInfo = mQuestionAndMarkInfo.getSubQuestionItemInfo(mSubQuestionIndex);
        if(mItemInfo!=null){
            // The default options are written into the shared item, so later renders and
            // answer-letter mapping see them; the correct text becomes option A and the error text
            // option B.
            if(mItemInfo.getOptions()==null||mItemInfo.getOptions().isEmpty()){
                List<String> options = new ArrayList<>();
                options.add(JUDGE_OPTION_CORRECT);
                options.add(JUDGE_OPTION_ERROR);
                mItemInfo.setOptions(options);
            }
        }
        super.displayQuestion(questionContain);
    }
}
