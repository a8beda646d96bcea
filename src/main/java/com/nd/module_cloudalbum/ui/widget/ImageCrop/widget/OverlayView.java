/*
 * Draws the crop frame over the image. It computes the largest rectangle centred in the view with
 * the target aspect ratio, then dims everything outside that rectangle, or outside the ellipse
 * inscribed in it. It can optionally stroke the rectangle's border. Every setter requests a
 * redraw, and the rectangle is recomputed on each draw, so size changes need no extra step.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * 裁剪框：框外压暗（可为椭圆），可画边框；框取视图居中、符合目标宽高比的最大区域
 */
public class OverlayView extends View {
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCropRect = new RectF();
    private final Path mPath = new Path();
    /**
     * 0 by default, which is fully transparent, so nothing is dimmed until a colour is set.
     */
    private int mDimmedColor;
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame = true;
    private float mTargetAspectRatio;

    public OverlayView(Context context) {
        super(context);
        mFramePaint.setStyle(Paint.Style.STROKE);
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
        invalidate();
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        mOvalDimmedLayer = ovalDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mFramePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        mFramePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Package-private; UCropView routes the image view's aspect ratio changes here so that the
     * frame and the crop agree.
     */
    void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // With ratio 0 the frame covers the whole view. A 1080x1600 view at ratio 1 is narrower
        // than the ratio, so its height becomes 1080 and the frame is 1080x1080, starting 260 px
        // from the top.
        if (mTargetAspectRatio > 0) {
            if (width / height > mTargetAspectRatio) {
                width = height * mTargetAspectRatio;
            } else {
                height = width / mTargetAspectRatio;
            }
        }
        mCropRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        mPath.reset();
        if (mOvalDimmedLayer) {
            mPath.addOval(mCropRect, Path.Direction.CW);
        } else {
            mPath.addRect(mCropRect, Path.Direction.CW);
        }
        canvas.save();
        // DIFFERENCE clipping limits the colour fill to the area outside the path, leaving the
        // inside of the frame clear. save and restore remove the clip before the border is drawn.
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowCropFrame) {
            // The border is always rectangular, even when the dimmed cut-out is oval.
            canvas.drawRect(mCropRect, mFramePaint);
        }
    }
}
