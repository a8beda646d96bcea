package com.nd.hy.android.problem.patterns.view.tip;

import com.nd.hy.android.problem.patterns.R;

/**
 * Tells that the problem has no quiz.
 */
public class EmptyTip extends TextTip {

    public EmptyTip() {
        super(R.string.hy_pbm_empty_quiz);
    }
}
