// Stand-in for the maker's common-resource loading view: a determinate progress bar that hides when loading ends.
package com.nd.sdp.android.common.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NdLoading extends ProgressBar {

    /** Run once the finishing animation is over. */
    public interface AnimEndCommand {
        void execute();
    }

    public NdLoading(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void startLoading() {
        setProgress(0);
        setVisibility(VISIBLE);
    }

    public void updateProgress(long current, long total) {
        setMax(100);
        setProgress(total <= 0 ? 0 : (int) (current * 100 / total));
    }

    public void finishLoading(boolean success, AnimEndCommand command) {
        setVisibility(GONE);
        if (success && command != null) {
            command.execute();
        }
    }
}
