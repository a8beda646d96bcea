// Stand-in for the Android-PullToRefresh library: the header or footer that shows the pull, release and refreshing labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * This stub is a single TextView that joins the state label and the last-updated label with a
 * newline; the library's layout also shows an animated image and puts the last-updated label on a
 * line of its own.
 */
class LoadingLayout extends TextView implements ILoadingLayout {
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";
    private CharSequence lastUpdatedLabel;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setVisibility(View.GONE);
    }

    void show(PullToRefreshBase.State state) {
        CharSequence label = state == PullToRefreshBase.State.RELEASE_TO_REFRESH ? releaseLabel
                : state == PullToRefreshBase.State.PULL_TO_REFRESH ? pullLabel : refreshingLabel;
        setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : label + "\n" + lastUpdatedLabel);
        setVisibility(state == PullToRefreshBase.State.RESET ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
