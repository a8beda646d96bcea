/*
 * A ConstraintLayout whose first child's horizontal weight is set, directly or through an
 * animation, to show one side of a two-way comparison. Its drawing is clipped to a rounded
 * rectangle.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nd.sdp.android.common.ui.util.DisplayUtils;

public class PKOptionProgressBar extends ConstraintLayout {
    public PKOptionProgressBar(Context context) {
        this(context, null);
    }

    public PKOptionProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKOptionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when there is no child; otherwise the first child must use ConstraintLayout
     * params.
     */
    public void setProgressLevel(float progress) {
        View v = getChildAt(0);
        if (v == null) {
            return;
        }
        LayoutParams params = (LayoutParams) v.getLayoutParams();
        params.horizontalWeight = progress;
        v.setLayoutParams(params);
    }

    private ValueAnimator mProgressAnimator;

    /**
     * Cancels any running animation first, so two animators never write the weight at the same
     * time.
     */
    public void startProgress(float progress) {
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        ValueAnimator va = ValueAnimator.ofFloat(0, progress);
        mProgressAnimator = va;
        // The duration grows with the target at 200 ms per unit, so a weight of 3.0 animates over
        // 600 ms.
        long duration = (long) (200 * progress);
        va.setDuration(duration);
        va.addUpdateListener(animation -> {
            setProgressLevel(Float.parseFloat(animation.getAnimatedValue().toString()));
        });
        va.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //裁剪完canvas之后，child的内容越出部分也就不会绘制了。也就做到了圆角效果
        Path cameraPath = new Path();
        // The corner radius is 6 dp in both directions, converted to pixels on every draw.
        cameraPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight())
                , DisplayUtils.dip2px(getContext(), 6f)
                , DisplayUtils.dip2px(getContext(), 6f)
                , Path.Direction.CW);
        // From API 28 clipPath rejects Region.Op.REPLACE, so the one-argument form, which
        // intersects, is used there.
        if(Build.VERSION.SDK_INT>=28){
            canvas.clipPath(cameraPath);
        }else {
            canvas.clipPath(cameraPath, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }
}
