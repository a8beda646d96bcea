/*
 * Builds a vertical column of text inputs, one for each sub-answer (blank) of the user's answer.
 * Each input is made by BriefInputView.createInput, so it writes its own blank's content. Every
 * change is reported against the answer that holds the blanks, not against the single blank.
 */
package com.nd.hy.android.problem.patterns.view.quiz.input;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;

/**
 * A fill-in quiz's blanks, one input each.
 */
public class BlankInputView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Answer answer = getUserAnswer(problemContext, parentPosition, childPosition);
        LinearLayout blanks = new LinearLayout(context);
        blanks.setOrientation(LinearLayout.VERTICAL);
        // With no answer the loop never runs and an empty layout is returned, where BriefInputView
        // returns null instead.
        for (int i = 0; answer != null && i < answer.getSubAnswerCount(); i++) {
            Answer blank = answer.getSubAnswer(i);
            // The lambda captures the outer answer, so the change notice updates the answer that
            // holds all the blanks.
            EditText input = BriefInputView.createInput(context, blank, problemContext.isResponseType(parentPosition),
                    () -> onAnswerChanged(context, answer, parentPosition));
            // Hints count from 1: the blank at index 0 shows hint number 1.
            input.setHint(context.getString(R.string.hy_pbm_blank_hint, i + 1));
            blanks.addView(input);
        }
        return blanks;
    }
}
