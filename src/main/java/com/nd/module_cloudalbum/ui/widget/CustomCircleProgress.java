/*
 * Draws a 3 dp ring inside the view in a blue colour resource. While the status is Starting it
 * shows an arc proportional to the progress; in the End state, which is the default, it shows the
 * full circle. The status and progress setters both request a redraw.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.module_cloudalbum.R;

/**
 * 圆环进度（同步进度），Starting 画进度弧，End 画满环
 */
public class CustomCircleProgress extends View {

    public enum Status {
        Starting, End
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private Status mStatus = Status.End;
    private int mProgress;

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(getResources().getColor(R.color.cloudalbum_common_blue));
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..100, so 150 becomes 100 and -5 becomes 0, and the sweep angle
        // never exceeds a full turn.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by the stroke width keeps it from
        // being cut off at the view bounds.
        float inset = mPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starting at -90 degrees puts the start of the arc at twelve o'clock; progress 25 sweeps
        // 90 degrees clockwise and ends at three o'clock.
        canvas.drawArc(mOval, -90, mStatus == Status.End ? 360 : 360f * mProgress / 100, false, mPaint);
    }
}
