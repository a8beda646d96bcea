/*
 * Span that draws its text normally with a row of dots beneath it, one dot per character, and
 * keeps the width the plain text would take.
 */
package com.nd.hy.android.ele.exam.media.view.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class UnderDotSpan extends DynamicDrawableSpan {

    private float dotSize;
    private float dotPadding;
    private int width;

    public UnderDotSpan(Resources res) {
        this(res, 2, 5);
    }

    /**
     * 下划点
     *
     * @param res        Resources对象
     * @param dotSize    点大小（dp）
     * @param dotPadding 点偏移底部距离（dp）
     */
    public UnderDotSpan(Resources res, float dotSize, float dotPadding) {
        super(ALIGN_BASELINE);
        float density = res.getDisplayMetrics().density;

        // The dp values are converted to px with a +0.5 rounding offset but kept as float. At
        // density 2 the defaults give a 4.5 px radius and a 10.5 px drop below the baseline.
        this.dotSize = dotSize * density + 0.5f;
        this.dotPadding = dotPadding * density + 0.5f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        CharSequence b = text.subSequence(start, end);


        for (int i = 0; i < b.length(); i++) {
            // Dots are spaced one text size apart, starting half a text size in. With text size 40
            // at x 0, the centers fall at 20, 60 and 100.
            canvas.drawCircle(x + paint.getTextSize() / 2 + i * paint.getTextSize(), y + dotPadding, dotSize, p);
        }

        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);

    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

}
