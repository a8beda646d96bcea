/*
 * Wraps a page in a FrameLayout that stacks overlays on its content. setContentView makes the
 * content the only child. showLoading and processReloadViewDisplay lazily add a centered progress
 * bar and a reload text above the content, and after that they only toggle visibility. The reload
 * text appears only once a reload listener has been set.
 */
package com.nd.schoollife.ui.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.schoollife.ui.common.base.callback.LoadingView;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;

import lib.dependency.nd.com.forumui.R;

/**
 * A page that a screen holds as a view: its content, a progress indicator while a first request runs, and a
 * reload view, which runs the reload listener, when that request did not reach the network.
 */
public class BaseView extends FrameLayout implements LoadingView {
    /**
     * This is the simple name of the runtime class, so each subclass gets its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private ProgressBar loadingView;
    private TextView reloadView;
    private ReloadListener reloadListener;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        // Clearing every child also drops the overlays, so their fields are nulled. They are
        // rebuilt, on top of the new content, the next time they are shown.
        removeAllViews();
        loadingView = null;
        reloadView = null;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnReloadClickListener(ReloadListener listener) {
        reloadListener = listener;
    }

    @Override
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            // The progress bar is added after the content, so the FrameLayout draws it above the
            // page.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
        }
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void dismissLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    @Override
    public void processReloadViewDisplay(boolean isNetWorkConnected) {
        // A connected network, or a missing listener, only hides a reload view that already
        // exists; nothing new is created.
        if (isNetWorkConnected || reloadListener == null) {
            if (reloadView != null) {
                reloadView.setVisibility(GONE);
            }
            return;
        }
        if (reloadView == null) {
            reloadView = new TextView(getContext());
            reloadView.setText(R.string.forum_common_no_data_click_to_reload);
            reloadView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view hides itself first. reloadListener is read at tap time, so the
                    // listener set most recently is the one called.
                    v.setVisibility(GONE);
                    reloadListener.onReloadClicked();
                }
            });
            // It is added without layout params, so FrameLayout's default of match-parent lets the
            // reload text cover the whole page.
            addView(reloadView);
        }
        reloadView.setVisibility(VISIBLE);
    }
}
