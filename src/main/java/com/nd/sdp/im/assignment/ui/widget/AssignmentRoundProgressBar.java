/*
 * Draws a circular progress ring with a custom View, in three steps: a grey full circle, a blue
 * arc from the top for the current percentage, and optionally the percentage as centred text.
 * setProgress and setTextIsDisplayable only store a value and request a redraw, and onDraw reads
 * both. All sizes come from the view's current width and height on each draw. One Paint is reused
 * and reconfigured for every shape.
 */
package com.nd.sdp.im.assignment.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with a receiver's progress (0 to 100), with the percentage in its middle when shown.
 */
public class AssignmentRoundProgressBar extends View {
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress = 0;
    private boolean mTextIsDisplayable = true;

    public AssignmentRoundProgressBar(Context context) {
        this(context, null);
    }

    public AssignmentRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssignmentRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected, so 150 shows as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        // postInvalidate may be called from any thread, so progress can be pushed from a
        // background worker.
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        mTextIsDisplayable = textIsDisplayable;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width, but at least 2 px. With a 120×120 view, stroke is
        // 10 and radius is 60 - 10 = 50, so the ring stays inside the bounds.
        float stroke = Math.max(2f, getWidth() / 12f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The style is reset on every draw because the text branch leaves the shared Paint in
        // FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.rgb(0x2e, 0x9b, 0xf0));
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // An angle of -90° starts at twelve o'clock, and the sweep runs clockwise: progress 25
        // gives 360 × 25 / 100 = 90°.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);
        if (mTextIsDisplayable) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(radius * 0.7f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline
            // until the glyphs sit centred on cy.
            canvas.drawText(mProgress + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
