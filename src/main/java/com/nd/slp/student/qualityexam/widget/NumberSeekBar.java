/*
 * A SeekBar that draws its value as white text beside the thumb and offsets values by a minimum.
 * setProgress subtracts mMin, while onDraw and getProgressShown add it back. setMinValue also
 * lowers the max, so the top of the shown range stays the same. The text size follows the thumb
 * height on every draw.
 */
package com.nd.slp.student.qualityexam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.nd.slp.student.htmltext.MixedUtils;

public class NumberSeekBar extends SeekBar {

    private Drawable mThumb;
    private Rect mThumbBounds;
    private Paint mPaint;
    private int mOffset;
    /**
     * With the default of 1, setProgress(5) stores 4 and still shows 5.
     */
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

        // The text is centred 16dp to the right of the thumb centre.
        mOffset = MixedUtils.dpToPx(context, 16);
    }

    /**
     * 设置最小显示值
     */
    public void setMinValue(int minValue) {
        mMin = minValue;
        // Example: with max 10 and a minimum of 1, the internal max becomes 9, so the shown values
        // run from 1 to 10.
        setMax(getMax() - mMin);
        postInvalidate();
    }

    private void initPaint() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(1);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);

        // Kept so that calcThumbCenter can read the thumb's bounds on each draw.
        mThumb = thumb;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calcThumbCenter();

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        // Centres the text vertically on the thumb. Example: ascent -20 and descent 5 give a
        // height of 25, so the baseline is centerY - 5 + 12.5 = centerY + 7.5.
        float baseline = mThumbBounds.centerY() - fontMetrics.descent + fontHeight / 2;

        canvas.drawText("" + (getProgress() + mMin), mThumbBounds.centerX() + mOffset, baseline, mPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Callers pass the shown value, and the stored progress is that value minus mMin.
        super.setProgress(progress - mMin);
    }

    public void calcThumbCenter() {
        mThumbBounds = mThumb.getBounds();

        int thumbHeight = mThumbBounds.bottom - mThumbBounds.top;
        // Text height is 60% of the thumb height; for example, a 40px thumb gives 24px text.
        mPaint.setTextSize((float) (thumbHeight * 0.6));
    }

    /**
     * 对外暴露的显示数字（进度加上最小值）
     */
    public int getProgressShown() {
        return getProgress() + mMin;
    }
}
