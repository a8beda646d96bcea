/*
 * Image view that forces its height to equal its width and clips its drawing to a rounded
 * rectangle with 4 dp corners.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角的正方形图片
 */
public class SquareImageViewRound extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public SquareImageViewRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the view square, whatever height the
        // layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw rounds the image itself. The background is drawn before
        // onDraw, so it is not clipped.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
