/*
 * Moves a view along a quadratic curve from its on-screen centre to a fixed screen point by
 * animating its translationX and translationY. The animator is built on first need and cached,
 * using the view's screen position at that moment. play builds and starts it, waiting for the
 * first global layout when the view has no size yet, and later calls restart it only when it is
 * idle. destroy ends the animation and drops the view and end point, after which play does
 * nothing.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * 贝塞尔曲线动画
 *
 */
public class BezierCurveAnimation {
    // 贝塞尔曲线动画
    private Animator mBezierAnimation;

    private View mView;
    /**
     * Target point in screen pixels, x at index 0 and y at index 1, compared against the view's
     * centre from getLocationOnScreen.
     */
    private int mEndLoc[];

    public BezierCurveAnimation(View v, int endLoc[]) {
        mView = v;
        mEndLoc = endLoc;
    }

    /**
     * 开始播放动画
     */
    public void play() {
        if (mBezierAnimation == null) {
            initBezierAnimationAndPlay();
        } else if (!mBezierAnimation.isRunning()) {
            // A play call while running is ignored rather than restarting the curve.
            mBezierAnimation.start();
        }
    }

    /**
     * 停止动画
     */
    public void stop() {
        if ((mBezierAnimation != null) && mBezierAnimation.isRunning()) {
            // end() jumps to the final value, so the view stays at the curve's end; reset() is
            // what returns it to its laid-out place.
            mBezierAnimation.end();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        stop();
        mBezierAnimation = null;
        mView = null;
        mEndLoc = null;
    }

    /**
     * 重置
     */
    public void reset() {
        if (mView != null) {
            mView.setTranslationX(0);
            mView.setTranslationY(0);
        }
    }

    /**
     * 加入Animation监听器
     */
    public void addListener(Animator.AnimatorListener listener) {
        if (listener == null) {
            return;
        }
        // Builds the animator if needed, so adding a listener before play fixes the start position
        // at this moment.
        Animator bezierAnimation = getBezierAnimation();
        bezierAnimation.addListener(listener);
    }

    /**
     * 删除Animation监听器
     */
    public void removeListener(Animator.AnimatorListener listener) {
        if (listener == null) {
            return;
        }
        if (mBezierAnimation != null) {
            mBezierAnimation.removeListener(listener);
        }
    }

    /**
     * 初始化贝塞尔曲线动画并播放
     */
    private void initBezierAnimationAndPlay() {
        if (mView == null) {
            return;
        }

        // A zero size means the view has not been laid out, so its screen location would not yet
        // be usable.
        if ((mView.getWidth() == 0) && (mView.getHeight() == 0)) {

            final View view = mView;
            mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    // Removed at once so the animation starts only on the first layout pass.
                    observer.removeGlobalOnLayoutListener(this);
                    // destroy may have cleared the view before layout happened.
                    if (mView != null) {
                        getBezierAnimation().start();
                    }
                }
            });
        } else {
            getBezierAnimation().start();
        }
    }

    /**
     * 获取贝塞尔曲线动画
     */
    private Animator getBezierAnimation() {
        if (mBezierAnimation != null) {
            return mBezierAnimation;
        }

        int startLoc[] = new int[2];

        mView.getLocationOnScreen(startLoc);
        // Shifts the top-left location to the view's centre.
        startLoc[0] += mView.getWidth() / 2;
        startLoc[1] += mView.getHeight() / 2;

        // Offsets are relative to the start centre because translation moves the view from its
        // laid-out spot; e.g. centre (100, 800) and end (300, 200) give endX 200 and endY -600.
        float endX = mEndLoc[0] - startLoc[0];
        float endY = mEndLoc[1] - startLoc[1];

        Path path = new Path();
        path.moveTo(0, 0);
        // The control point (0, 2*endY) makes the curve leave vertically; its y offset is
        // endY*(4t-3t²), peaking at 4/3·endY at t=2/3, so it passes the target height and settles
        // back.
        path.quadTo(0, endY * 2 - 0, endX, endY);

        PathMeasure pathMeasure = new PathMeasure(path, false);

        // Animates the distance travelled along the curve from 0 to its full length.
        final ValueAnimator bezierAnimator = ValueAnimator.ofFloat(pathMeasure.getLength());
        final float currentPos[] = new float[2];

        bezierAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Converts the distance into an x, y point on the path, which becomes the view's
                // translation.
                pathMeasure.getPosTan(value, currentPos, null);
                if (mView != null) {
                    mView.setTranslationX(currentPos[0]);
                    mView.setTranslationY(currentPos[1]);
                }
            }
        });

        // 470 ms with deceleration, so movement slows as it nears the target.
        bezierAnimator.setDuration(470);
        bezierAnimator.setInterpolator(new DecelerateInterpolator());
        // Cached, so later plays reuse the offsets computed from this first start position.
        mBezierAnimation = bezierAnimator;
        return mBezierAnimation;
    }
}
