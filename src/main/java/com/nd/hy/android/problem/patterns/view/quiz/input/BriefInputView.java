/*
 * Builds a multi-line text input for a brief answer, and provides createInput, which
 * BlankInputView also uses for each blank. The input starts with the stored content. It is enabled
 * only while the quiz is being answered. It writes every edit back to the answer, then runs the
 * given change callback.
 */
package com.nd.hy.android.problem.patterns.view.quiz.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;

/**
 * A brief quiz's answer, written.
 */
public class BriefInputView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Answer answer = getUserAnswer(problemContext, parentPosition, childPosition);
        // With no answer there is nothing to edit, and null leaves this part out.
        if (answer == null) {
            return null;
        }
        EditText input = createInput(context, answer, problemContext.isResponseType(parentPosition),
                () -> onAnswerChanged(context, answer, parentPosition));
        input.setHint(R.string.hy_pbm_brief_hint);
        input.setMinLines(3);
        return input;
    }

    /** An input of the answer's content that writes it back (and tells) as it is typed; read-only outside answering. */
    static EditText createInput(Context context, Answer answer, boolean editable, Runnable onChanged) {
        EditText input = new EditText(context);
        // setText runs before the watcher is added, so filling in the stored content is not
        // reported as a change.
        input.setText(answer.getContent());
        // Outside answering the input is disabled, so it only shows the saved text.
        input.setEnabled(editable);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires on every edit, so the answer's content always matches the
                // text shown.
                answer.setContent(s.toString());
                // Runs after setContent, so whoever the callback notifies sees the new text.
                onChanged.run();
            }
        });
        return input;
    }
}
