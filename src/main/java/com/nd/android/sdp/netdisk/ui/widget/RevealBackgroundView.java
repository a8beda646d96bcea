/*
 * Draws a white fill that grows as a circle from a start point until it covers the whole view.
 * startFromLocation records the centre and runs an ObjectAnimator that feeds setCurrentRadius, and
 * each step redraws through onDraw. When the animation ends, the state becomes finished and onDraw
 * paints a full rectangle instead. setToFinishedFrame jumps straight to that state. Every state
 * change goes through changeState, which tells the listener only when the state differs.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A background that grows as a circle from a starting point until it fills the window. Listeners hear
 * STATE_NOT_STARTED, STATE_FILL_STARTED and, once the window is filled, STATE_FINISHED.
 */
public class RevealBackgroundView extends View {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Milliseconds for the radius to grow from 0 to width plus height.
     */
    private static final int FILL_TIME = 400;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState = STATE_NOT_STARTED;
    private int mCurrentRadius;
    private int mStartX;
    private int mStartY;
    private OnStateChangeListener mOnStateChangeListener;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    public RevealBackgroundView(Context context) {
        super(context);
        mFillPaint.setColor(Color.WHITE);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /** Starts the fill at location {x, y}; the window's top left corner without one. */
    public void startFromLocation(int[] location) {
        // The listener hears STATE_FILL_STARTED synchronously, before the centre and the animator
        // are set up.
        changeState(STATE_FILL_STARTED);
        // A non-null location must hold at least two elements, x then y, in this view's drawing
        // coordinates.
        mStartX = location == null ? 0 : location[0];
        mStartY = location == null ? 0 : location[1];
        // ObjectAnimator finds setCurrentRadius through the property name "currentRadius", so
        // renaming that setter stops the animation. Width plus height is at least the distance
        // from any point inside the view to its farthest corner; for example, 1080 by 1920 gives a
        // radius of 3000 reached in 400 ms. Before layout both sizes are 0, so the circle never
        // grows.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight()).setDuration(FILL_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        animator.start();
    }

    /**
     * Skips the animation, so no STATE_FILL_STARTED is reported if the fill had not started.
     */
    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
        invalidate();
    }

    public void setCurrentRadius(int radius) {
        // Each animation step lands here, and invalidate makes onDraw use the new radius.
        mCurrentRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mFillPaint);
        } else {
            // Before any start the radius is 0, so nothing is filled.
            canvas.drawCircle(mStartX, mStartY, mCurrentRadius, mFillPaint);
        }
    }

    private void changeState(int state) {
        // A repeated transition, such as the animation ending after setToFinishedFrame, is not
        // reported twice.
        if (mState == state) {
            return;
        }
        mState = state;
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onStateChange(state);
        }
    }
}
