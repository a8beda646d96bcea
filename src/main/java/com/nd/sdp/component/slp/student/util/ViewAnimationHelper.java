package com.nd.sdp.component.slp.student.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The home page's animations: a circle's pulse, which tells when it ends, and a view sliding into
 * its place.
 */
public class ViewAnimationHelper {
    private static final long DURATION = 500;

    public interface EndCallback {
        void onEnd();
    }

    /** The view fades in; the callback runs when it has. */
    public static ObjectAnimator createAnimator(View view, final EndCallback callback) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onEnd();
            }
        });
        return animator;
    }

    /** The view slides into its place from dx, dy away. */
    public static void slideView(View view, float dx, float dy) {
        AnimatorSet slide = new AnimatorSet();
        slide.playTogether(ObjectAnimator.ofFloat(view, "translationX", dx, 0),
                ObjectAnimator.ofFloat(view, "translationY", dy, 0));
        slide.setDuration(DURATION);
        slide.start();
    }
}
