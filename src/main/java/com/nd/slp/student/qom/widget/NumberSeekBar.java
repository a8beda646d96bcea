/*
 * Seek bar that paints its value in white beside the thumb and shifts its range to start at a
 * minimum. Raw progress is the shown value minus the minimum: setProgress subtracts it, and onDraw
 * and getProgressShown add it back. Each draw first reads the thumb bounds to size and place the
 * text.
 */
package com.nd.slp.student.qom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.nd.slp.student.htmltext.MixedUtils;

/**
 * SeekBar that draws its current value next to the thumb.
 */
public class NumberSeekBar extends SeekBar {

    private Paint mPaint;
    private Drawable mThumb;
    private Rect mThumbBounds;
    private int mOffset;

    private int mMin = 1;

    public NumberSeekBar(Context context) {
        super(context);
        init(context);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initPaint();
        // The value is drawn 16dp to the right of the thumb center.
        mOffset = MixedUtils.dpToPx(context, 16);
    }

    /**
     * Reads the current max, so set the max first; with max 10 and min 1, raw progress runs 0 to 9
     * and shows as 1 to 10.
     */
    public void setMinValue(int min) {
        mMin = min;
        setMax(getMax() - mMin);
        postInvalidate();
    }

    private void initPaint() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(0xffffffff);
            mPaint.setStrokeWidth(1);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calcThumbCenter();

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Puts the text's vertical middle on the thumb center: with ascent -12 and descent 4,
        // height is 16 and the baseline lands 4 below center.
        float y = mThumbBounds.centerY() - (fm.descent - textHeight / 2);
        canvas.drawText(getProgress() + mMin + "", mThumbBounds.centerX() + mOffset, y, mPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // setProgress(5) with minimum 1 stores 4 and still shows 5.
        super.setProgress(progress - mMin);
    }

    public void calcThumbCenter() {
        mThumbBounds = mThumb.getBounds();
        int edge = mThumbBounds.bottom - mThumbBounds.top;
        // Text is 60% of the thumb height, so a 40px thumb gives 24px text.
        mPaint.setTextSize((float) (edge * 0.6));
    }

    public int getProgressShown() {
        return getProgress() + mMin;
    }

}
