/*
 * Abstract activity that lays a RevealBackgroundView under the window's content and receives that
 * view's state changes itself. Subclasses call setupRevealBackground and supply the intent key
 * that holds the reveal's start point. A fresh launch starts the reveal at the first pre-draw,
 * while a recreated activity shows the finished frame at once.
 */
package com.nd.android.sdp.netdisk.ui.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nd.android.sdp.netdisk.ui.widget.RevealBackgroundView;

public abstract class NetdiskBaseTranslucentActivity extends NetdiskBaseActivity implements RevealBackgroundView.OnStateChangeListener {

    private RevealBackgroundView revealBackgroundView;

    protected abstract String getExtraKey();

    protected void setupRevealBackground(Bundle savedInstanceState) {

        revealBackgroundView = new RevealBackgroundView(this);

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Index 0 puts it beneath the decor's existing children, so it draws behind the content.
        decorView.addView(revealBackgroundView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        revealBackgroundView.setOnStateChangeListener(this);

        if (savedInstanceState == null) {
            final int[] startingLocation = getIntent().getIntArrayExtra(getExtraKey());
            revealBackgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the reveal starts only once; returning false cancels this
                    // drawing pass.
                    revealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                    revealBackgroundView.startFromLocation(startingLocation);
                    return false;
                }
            });

        } else {
            revealBackgroundView.setToFinishedFrame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }
}
