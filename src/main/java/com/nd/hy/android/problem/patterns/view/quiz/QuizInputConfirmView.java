/*
 * Builds a confirm button. A click posts the show-result event for the quiz at the parent
 * position.
 */
package com.nd.hy.android.problem.patterns.view.quiz;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * Confirms the quiz's answer, which then shows its result.
 */
public class QuizInputConfirmView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Button confirm = new Button(context);
        confirm.setText(R.string.hy_pbm_sure);
        // The context is cast to NotifyListener without a check, so it must implement that
        // interface or the click throws ClassCastException. Only the parent position goes with the
        // event; the child position is not sent.
        confirm.setOnClickListener(v -> ((NotifyListener) context).postEvent("problem.ON_SHOW_QUIZ_RESULT", parentPosition));
        return confirm;
    }
}
