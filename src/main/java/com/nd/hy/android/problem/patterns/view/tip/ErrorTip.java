package com.nd.hy.android.problem.patterns.view.tip;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

/**
 * Tells what failed (the message given, or that loading failed).
 */
public class ErrorTip extends ProblemExtra {

    private String mMessage;

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup container) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(TextUtils.isEmpty(mMessage) ? context.getString(R.string.hy_pbm_load_fail) : mMessage);
        return text;
    }
}
