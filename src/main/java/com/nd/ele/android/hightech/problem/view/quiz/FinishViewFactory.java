/*
 * Builds the hand-in button and drives the hand-in through events posted on the context: a click
 * disables the button and posts "hts.ON_SAVE_ANSWER_BY_SUBMIT", "hts.ON_TRY_SUBMIT" opens the
 * confirmation, a confirmed dialog posts "hts.ON_SUBMIT", and "hts.ON_SUBMIT_READY" posts
 * "REFRESH_SUMMARY" on the EventBus and then "problem.ON_EXIT". A cancelled dialog or
 * "problem.ON_SHOW_ERROR_VIEW" enables the button again.
 */
package com.nd.ele.android.hightech.problem.view.quiz;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.nd.ele.android.hightech.problem.manager.AnswerDoneChecker;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemEventListener;
import com.nd.hy.android.problem.extras.view.dialog.ProblemConfirmDialog;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

/**
 * The hand-in button under the last quiz: the answers are saved, the user confirms (told how many questions are not
 * answered), the exam is handed in, its summary refreshed and the screen left.
 */
public final class FinishViewFactory {

    private FinishViewFactory() {
    }

    public static View create(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int quizPosition, int childPosition) {
        // The context must be a NotifyListener and, for the dialog, a FragmentActivity.
        NotifyListener notifyListener = (NotifyListener) context;
        Button finish = new Button(context);
        finish.setId(R.id.hts_btn_submit);
        finish.setText(R.string.hyhts_submit);
        finish.setOnClickListener(v -> {
            // Stays disabled until the hand-in is cancelled or fails, so repeated taps cannot
            // start a second save.
            finish.setEnabled(false);
            notifyListener.postEvent("hts.ON_SAVE_ANSWER_BY_SUBMIT");
        });
        notifyListener.registerViewer(new ProblemEventListener() {
            @Override
            protected void onEvent(ProblemContext problemContext, ProblemEvent problemEvent) {
                // Each listener hears every event; one whose button has left its window does
                // nothing.
                if (!finish.isAttachedToWindow()) {
                    return;
                }
                switch (problemEvent.getName()) {
                    case "hts.ON_TRY_SUBMIT":
                        confirmSubmit((FragmentActivity) context, problemContext, notifyListener, finish);
                        break;
                    case "hts.ON_SUBMIT_READY":
                        EventBus.post("REFRESH_SUMMARY");
                        notifyListener.postEvent("problem.ON_EXIT");
                        break;
                    case "problem.ON_SHOW_ERROR_VIEW":
                        finish.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        });
        return finish;
    }

    private static void confirmSubmit(FragmentActivity activity, ProblemContext problemContext,
            NotifyListener notifyListener, View finish) {
        // Counts the quizzes that AnswerDoneChecker does not find done, over positions 0 to
        // getQuizTotalCount() - 1; with 10 quizzes and 3 not done the dialog shows
        // hyhts_submit_undone with 3, and with none it shows hyhts_submit_confirm.
        int undone = 0;
        for (int i = 0; i < problemContext.getQuizTotalCount(); i++) {
            if (!AnswerDoneChecker.isQuizDone(problemContext, i)) {
                undone++;
            }
        }
        String content = undone > 0 ? activity.getString(R.string.hyhts_submit_undone, undone)
                : activity.getString(R.string.hyhts_submit_confirm);
        // The dialog is made inside the supplier given to DialogUtils and shown under the tag
        // "hts.SUBMIT_CONFIRM"; its listener is told whether the user confirmed.
        DialogUtils.safeShowDialogFragment(activity.getSupportFragmentManager(), () -> {
            ProblemConfirmDialog dialog = ProblemConfirmDialog.newInstance(true, true);
            dialog.setContent(content);
            dialog.setOnConfirmClickListener(confirmed -> {
                if (confirmed) {
                    notifyListener.postEvent("hts.ON_SUBMIT");
                } else {
                    finish.setEnabled(true);
                }
            });
            return dialog;
        }, "hts.SUBMIT_CONFIRM");
    }
}
