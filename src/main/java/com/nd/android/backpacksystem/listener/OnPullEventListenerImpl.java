/*
 * Hides a view while the user pulls a pull-to-refresh list down from its start, and shows it again
 * on reset only when this listener hid it and no refresh ran. The three flags follow one pull
 * gesture and are cleared on RESET.
 */
package com.nd.android.backpacksystem.listener;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新PullTorefreshListView的事件响应
 */
public class OnPullEventListenerImpl implements PullToRefreshBase.OnPullEventListener {

    /**
     * True only when this listener made the view GONE, so a view hidden for other reasons is never
     * shown again here.
     */
    private boolean hiddenByPull = false;
    private boolean refreshing = false;
    /**
     * Once the pull passes the release point, later PULL_TO_REFRESH states in the same gesture no
     * longer re-check or change the view.
     */
    private boolean released = false;

    private View view;

    public OnPullEventListenerImpl(View view) {
        this.view = view;
    }

    @Override
    public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Pulls from the end of the list are ignored.
        if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
            switch (state) {
                case PULL_TO_REFRESH:
                    // 准备下拉刷新，隐藏视图
                    if (!released) {
                        if (view.getVisibility() == View.VISIBLE) {
                            hiddenByPull = true;
                            view.setVisibility(View.GONE);
                        } else {
                            hiddenByPull = false;
                        }
                    }
                    break;
                case RELEASE_TO_REFRESH:
                    released = true;
                    break;
                case REFRESHING:
                    refreshing = true;
                    break;
                case RESET:
                    // If a refresh ran, the view stays GONE after reset; if the pull was
                    // abandoned, it comes back.
                    if (!refreshing && hiddenByPull) {
                        view.setVisibility(View.VISIBLE);
                    }
                    released = false;
                    refreshing = false;
                    break;
            }
        }
    }

}
