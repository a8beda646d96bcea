package com.nd.sdp.slp.sdk.teacer.thirdpart.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round loading indicator of the base pages.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** The platform's indeterminate circle draws no arrow, so there is nothing to switch. */
    public void setShowArrow(boolean showArrow) {
    }
}
