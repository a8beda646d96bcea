/*
 * Base for views that attach into a container and follow the screen's lifecycle. attach stores the
 * context, listener and problem context, asks the subclass for its view, and adds that view to the
 * container. detach removes the view. The lifecycle hooks do nothing unless a subclass overrides
 * them.
 */
package com.nd.hy.android.problem.patterns.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * A view that a problem's screen shows in one of its places (a bar, a tip) and that follows the screen's life.
 */
public abstract class ProblemExtra {

    /**
     * Set by attach before onCreateView runs, so subclasses can use these fields from then on.
     * They are null before the first attach.
     */
    protected Context mContext;
    protected NotifyListener mNotifyListener;
    protected ProblemContext mProblemContext;
    private ViewGroup mContainer;
    private View mView;

    protected abstract View onCreateView(Context context, ViewGroup container);

    public void attach(Context context, ViewGroup container, NotifyListener notifyListener, ProblemContext problemContext) {
        mContext = context;
        mContainer = container;
        mNotifyListener = notifyListener;
        mProblemContext = problemContext;
        // Each attach creates a new view, so attaching twice without detach adds two views.
        mView = onCreateView(context, container);
        container.addView(mView);
    }

    public void detach() {
        // Before any attach both fields are null, so detach does nothing. Detaching keeps both
        // references.
        if (mContainer != null && mView != null) {
            mContainer.removeView(mView);
        }
    }

    /**
     * Empty by default; subclasses override only the hooks they need.
     */
    public void restore(Bundle savedState) {
    }

    public void saveState(Bundle outState) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
