/*
 * Plays a two-phase animation on one view. First the view slides down from one view-height above
 * its place while fading in. Then it loops a squash-and-stretch scale pulse forever. play() builds
 * the AnimatorSet on first use, waiting for the first global layout if the view is still 0x0
 * because the slide distance depends on its height. Later calls to play() restart the set, stop()
 * ends it, and destroy() drops the animator, the pending listener and the view. mView,
 * mShowAnimation and mLayoutListener are shared by these calls and by the two anonymous listeners.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 心跳动画
 */
public class DefaultDancingAnimation {

    /**
     * Target view; null after destroy(), which turns play() and both listeners into no-ops.
     */
    private View mView;
    /**
     * Built once and reused; stays null while a build waits for layout, and is null again after
     * destroy().
     */
    private Animator mShowAnimation;
    /**
     * Non-null only while a deferred build waits for layout; it also keeps a second play() from
     * registering another listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;


    public DefaultDancingAnimation(View view) {
        this.mView = view;
    }

    /**
     * The first call builds and starts the set. Later calls restart the whole sequence, appear
     * then beat, only when it is not running. A call made while the layout wait is pending goes
     * into the first branch and is dropped by the guard there.
     */
    public void play() {
        if (mShowAnimation == null) {
            initShowAnimationAndPlay();
        } else if (!mShowAnimation.isRunning()) {
            mShowAnimation.start();
        }
    }

    public void stop() {
        if (mShowAnimation != null && mShowAnimation.isRunning()) {
            // end() assigns each property its end value, so the view is left with no offset, full
            // alpha and scale 1.
            mShowAnimation.end();
        }
    }

    /**
     * A pending layout callback is removed, clearing mView makes the beat start listener do nothing,
     * and a later play() returns without building anything.
     */
    public void destroy() {
        stop();
        mShowAnimation = null;
        if (mView != null && mLayoutListener != null) {
            mView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        }
        mLayoutListener = null;
        mView = null;
    }

    private void initShowAnimationAndPlay() {

        // Nothing to animate after destroy(); a pending listener means a build is already
        // scheduled.
        if (mView == null || mLayoutListener != null) {
            return;
        }

        //如果未测量尺寸，先监听，再设置动画
        if (mView.getWidth() == 0 && mView.getHeight() == 0) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mView != null) {
                        // Removes itself first so the build runs once rather than on every later
                        // layout pass; once mShowAnimation is set, play() takes its restart
                        // branch.
                        mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mLayoutListener = null;
                        mShowAnimation = getShowAnimation();
                        mShowAnimation.start();
                    }
                }
            };
            mView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        } else {
            mShowAnimation = getShowAnimation();
            mShowAnimation.start();
        }
    }

    /**
     * playSequentially runs appear, then beat; the beat repeats forever, so the set never finishes
     * on its own and only stop() or destroy() ends it.
     */
    private Animator getShowAnimation() {

        Animator appearAnim = getAppearAnimation();
        Animator beatAnim = getBeatAnimation();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(appearAnim, beatAnim);

        return animatorSet;
    }

    private Animator getAppearAnimation() {

        // Height is read at build time: a 120 px view moves from -120 to 0 over 530 ms, slowing as
        // it lands.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -mView.getHeight(), 0);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mView, holder1, holder2);
        objectAnimator.setDuration(530L);
        objectAnimator.setInterpolator(new DecelerateInterpolator());

        return objectAnimator;
    }

    private Animator getBeatAnimation() {
        // One keyframe step as a fraction of the 3080 ms cycle: 135/3080 ≈ 0.0438. Steps fall
        // every 135 ms and the pulse ends at 8 × 135 = 1080 ms, after which the view rests at
        // scale 1 for the remaining 2000 ms.
        float unit = (float) 135L / 3080L;

        // X widens to 1.07 while Y drops to 0.9, alternating with 1.02 and 0.98, for four peaks; X
        // and Y share the same keyframe times.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(unit * 1, 1.07f),
                Keyframe.ofFloat(unit * 2, 1.02f),
                Keyframe.ofFloat(unit * 3, 1.07f),
                Keyframe.ofFloat(unit * 4, 1.02f),
                Keyframe.ofFloat(unit * 5, 1.07f),
                Keyframe.ofFloat(unit * 6, 1.02f),
                Keyframe.ofFloat(unit * 7, 1.07f),
                Keyframe.ofFloat(unit * 8, 1f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder holder2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(unit * 1, 0.9f),
                Keyframe.ofFloat(unit * 2, 0.98f),
                Keyframe.ofFloat(unit * 3, 0.9f),
                Keyframe.ofFloat(unit * 4, 0.98f),
                Keyframe.ofFloat(unit * 5, 0.9f),
                Keyframe.ofFloat(unit * 6, 0.98f),
                Keyframe.ofFloat(unit * 7, 0.9f),
                Keyframe.ofFloat(unit * 8, 1f),
                Keyframe.ofFloat(1f, 1f));

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mView, holder1, holder2);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mView != null) {
                    // Pivot on the bottom edge anchors the scaling there, so the squash pulls the
                    // top down. This fires when the beat starts, not on each repeat.
                    mView.setPivotY(mView.getHeight());
                }
            }
        });
        objectAnimator.setDuration(3080L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // RESTART jumps back to the first keyframe each cycle, which matches the last one at scale
        // 1, so there is no visible jump.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);

        return objectAnimator;
    }
}
