package com.nd.ent.widget.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Helpers of the picker widgets.
 */
public final class Util {
    private Util() {
    }

    /**
     * The standard place of a picker in its screen: full width, its own height, centred.
     */
    public static FrameLayout.LayoutParams createSDPStandardParams(Context context) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
