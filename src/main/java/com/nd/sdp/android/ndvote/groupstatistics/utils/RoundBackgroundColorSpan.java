/*
 * Replaces a text run with a rounded rectangle behind it and draws the text in its own color,
 * padded on both sides. getSize reserves the same width that draw fills, so the text around it is
 * laid out around the padded box.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int mBgColor;
    private int mTextColor;
    private int mPaddingHorizontal;
    private float mRound;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int paddingHorizontal, float round) {
        mBgColor = bgColor;
        mTextColor = textColor;
        mPaddingHorizontal = paddingHorizontal;
        mRound = round;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the span does not change line height.
        return (int) paint.measureText(text, start, end) + mPaddingHorizontal * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int originalColor = paint.getColor(); //记录
        paint.setColor(mBgColor);
        // The box is inset 1 px at the top and bottom of the line and is as wide as getSize
        // reported.
        RectF rect = new RectF(x, (float) top + 1, ((int) paint.measureText(text, start, end)) + x + 2 * mPaddingHorizontal, (float) bottom - 1);
        canvas.drawRoundRect(rect, mRound, mRound, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mPaddingHorizontal, y, paint);
        // The paint is shared with the rest of the text, so its color must be restored.
        paint.setColor(originalColor); //还原
    }
}
