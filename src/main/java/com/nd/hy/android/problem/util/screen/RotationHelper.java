/*
 * Maps start and stop onto the base helper's attach and detach. The two rotation flags, the
 * activity and the handler are passed to the base unchanged.
 */
package com.nd.hy.android.problem.util.screen;

import android.app.Activity;
import android.os.Handler;

import com.nd.hy.android.problem.patterns.view.helper.PatternsHelper;

/**
 * The problem screens' orientation, kept while started (see {@link PatternsHelper}).
 */
public class RotationHelper extends PatternsHelper {

    public RotationHelper(boolean rotatableOnLargeScreen, boolean rotatableOnPhone, Activity activity, Handler handler) {
        super(rotatableOnLargeScreen, rotatableOnPhone, activity, handler);
    }

    public void start() {
        attach();
    }

    public void stop() {
        detach();
    }
}
