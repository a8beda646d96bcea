package com.nd.hy.android.problem.patterns.view.tip;

import com.nd.hy.android.problem.patterns.R;

/**
 * Tells that the problem or a quiz is loading.
 */
public class LoadingTip extends TextTip {

    public LoadingTip() {
        super(R.string.hy_pbm_loading);
    }
}
