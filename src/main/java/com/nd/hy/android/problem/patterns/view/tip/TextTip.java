/*
 * A tip that shows one centered line of text. It uses the text given by setText when that is not
 * empty, and the string resource given at construction otherwise.
 */
package com.nd.hy.android.problem.patterns.view.tip;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

/**
 * A tip of one line of text: the one given, else its own.
 */
abstract class TextTip extends ProblemExtra {

    private final int mTextRes;
    private String mText;

    TextTip(int textRes) {
        mTextRes = textRes;
    }

    void setText(String text) {
        mText = text;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup container) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // The text is read only when the view is created, so setText must be called before attach.
        // QuizTipPresenter.showTip does this before show.
        text.setText(TextUtils.isEmpty(mText) ? context.getString(mTextRes) : mText);
        return text;
    }
}
