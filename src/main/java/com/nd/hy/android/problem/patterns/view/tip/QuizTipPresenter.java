/*
 * Keeps at most one tip from the factory attached in a FrameLayout placed over the content. It
 * makes the container visible while a tip shows and hides it otherwise. Each show call first tears
 * down the current tip through reset, then attaches the new one. The lifecycle calls (saveState,
 * resume, pause, stop) go only to the tip currently shown, and destroy tears it down.
 */
package com.nd.hy.android.problem.patterns.view.tip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.factory.tip.AbsTipFactory;
import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

/**
 * Shows one tip of its factory (loading, empty, an error) over the content, or none (the content).
 */
public class QuizTipPresenter {

    private final Activity mActivity;
    private final NotifyListener mNotifyListener;
    private final ProblemContext mProblemContext;
    private final FrameLayout mContainer;
    private final AbsTipFactory mTipFactory;
    /**
     * The tip currently attached, or null while the content shows.
     */
    private ProblemExtra mShown;

    public QuizTipPresenter(Activity activity, NotifyListener notifyListener, ProblemContext problemContext,
            FrameLayout container, AbsTipFactory tipFactory) {
        mActivity = activity;
        mNotifyListener = notifyListener;
        mProblemContext = problemContext;
        mContainer = container;
        mTipFactory = tipFactory;
    }

    /** Loading, until told otherwise. */
    public void init() {
        show(mTipFactory.getLoadingExtra());
    }

    public void showEmpty() {
        show(mTipFactory.getEmptyExtra());
    }

    /** Loading failed (the entry tells where). */
    public void showError(ProblemErrorEntry errorEntry) {
        // Shows the error tip with no message, so a TextTip falls back to its own text.
        showTip(null);
    }

    public void showTip(String message) {
        ProblemExtra error = mTipFactory.getErrorExtra();
        // Only a TextTip takes the message. A null or empty message lets it show its resource
        // text.
        if (error instanceof TextTip) {
            ((TextTip) error).setText(message);
        }
        show(error);
    }

    public void showContent() {
        reset();
    }

    /** No tip: the content shows. */
    public void reset() {
        if (mShown != null) {
            // detach removes the tip's view before destroy runs, and clearing mShown keeps later
            // lifecycle calls off a destroyed tip.
            mShown.detach();
            mShown.destroy();
            mShown = null;
        }
        // The container is hidden whenever no tip shows, including on the first call when nothing
        // was attached.
        mContainer.setVisibility(View.GONE);
    }

    private void show(ProblemExtra tip) {
        // The old tip goes first, so two tips are never attached at once. A null tip from the
        // factory leaves only the content visible.
        reset();
        if (tip != null) {
            mShown = tip;
            // The activity serves as the tip's context and the container as its parent.
            tip.attach(mActivity, mContainer, mNotifyListener, mProblemContext);
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    public void saveState(Bundle outState) {
        if (mShown != null) {
            mShown.saveState(outState);
        }
    }

    public void resume() {
        if (mShown != null) {
            mShown.resume();
        }
    }

    public void pause() {
        if (mShown != null) {
            mShown.pause();
        }
    }

    public void stop() {
        if (mShown != null) {
            mShown.stop();
        }
    }

    public void destroy() {
        // Tears down the shown tip the same way reset does, which also hides the container.
        reset();
    }
}
