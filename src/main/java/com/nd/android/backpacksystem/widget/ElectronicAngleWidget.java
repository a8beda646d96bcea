/*
 * ImageView that clips its drawing to its bounds with the top-left and top-right corners rounded
 * and the bottom corners left square.
 */
package com.nd.android.backpacksystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 电子票券卡片的顶部图片: 上边两个角是圆角
 */
public class ElectronicAngleWidget extends ImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public ElectronicAngleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels by screen density, for example 16 px at density 2.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the view's current size; the radii array
        // gives x,y pairs for top-left, top-right, bottom-right and bottom-left, in that order.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
