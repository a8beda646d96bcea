package com.nd.hy.android.problem.patterns.view.tip;

import com.nd.hy.android.problem.patterns.R;

/**
 * Tells what failed (the message given, or that loading failed).
 */
public class ErrorTip extends TextTip {

    public ErrorTip() {
        super(R.string.hy_pbm_load_fail);
    }
}
