package com.nd.hy.android.problem.patterns.view.tip;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

/**
 * Tells that the problem or a quiz is loading.
 */
public class LoadingTip extends ProblemExtra {

    @Override
    protected View onCreateView(Context context, ViewGroup container) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.hy_pbm_loading);
        return text;
    }
}
