/*
 * An ImageView whose drawing is clipped to a centered circle.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形裁剪的头像
 */
public class CircleImageView extends ImageView {
    /**
     * Reused across draws, so onDraw does not allocate a new Path.
     */
    private final Path mPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so size changes apply. A 200x100 view gets a circle of
        // radius 50 centered at (100, 50).
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must come before super.onDraw so the image itself is clipped.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
