/*
 * Custom view that draws a light gray full ring with a blue arc over it, starting at the top,
 * whose sweep follows the progress. setProgress clamps the value to 0–100 and asks for a redraw.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with a transfer's progress, from 0 to 100.
 */
public class DonutProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side; for example, a 100×80 view gets an 8 px
        // stroke and bounds inset 8 px on each side.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mBounds, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x21, 0x96, 0xf3));
        // The arc starts at -90 degrees (the top), at 3.6 degrees per percent, so a progress of 25
        // sweeps 90 degrees.
        canvas.drawArc(mBounds, -90, mProgress * 3.6f, false, mPaint);
    }
}
