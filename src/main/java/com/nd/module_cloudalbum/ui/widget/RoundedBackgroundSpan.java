/*
 * Replaces a range of text with the same text drawn in its own colour on a rounded rectangle,
 * widened by padding on each side. Padding and corner radius default to 0. Set them before the
 * text is laid out, because getSize reports the width used for layout.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角底色的文字标签（如群成员角色）
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int mBackgroundColor;
    private final int mTextColor;
    private int mPadding;
    private int mCornerRadius;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
    }

    public void setPadding(int padding) {
        mPadding = padding;
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus padding on both sides, so text 40 px wide with padding
        // 6 takes 52 px. The font metrics are left untouched, so the line height does not change.
        return Math.round(paint.measureText(text, start, end)) + 2 * mPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the text, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        paint.setColor(mBackgroundColor);
        // The background runs from the top to the bottom of the line; the text starts after the
        // left padding, on baseline y.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom),
                mCornerRadius, mCornerRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mPadding, y, paint);
        paint.setColor(color);
    }
}
