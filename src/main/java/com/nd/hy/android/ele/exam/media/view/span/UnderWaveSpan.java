/*
 * Span that draws its text normally with a zigzag line beneath it spanning the measured text
 * width.
 */
package com.nd.hy.android.ele.exam.media.view.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class UnderWaveSpan extends DynamicDrawableSpan {

    private int lineWidth;
    private int waveSize;
    private float linePadding;
    private int width;

    public UnderWaveSpan(Resources res) {
        this(res, 1, 3, 5);
    }

    /**
     * 下划波浪
     *
     * @param res         Resources对象
     * @param lineWidth   线条大小（dp）
     * @param waveSize    波浪幅度宽度（dp）
     * @param linePadding 线偏移底部距离（dp）
     */
    public UnderWaveSpan(Resources res, float lineWidth, float waveSize, float linePadding) {
        super(ALIGN_BASELINE);
        float density = res.getDisplayMetrics().density;


        // Line width and wave size are rounded to whole px, while the padding stays float. At
        // density 2 the defaults give 2, 6 and 10.5.
        this.lineWidth = (int) (lineWidth * density + 0.5f);
        this.waveSize = (int) (waveSize * density + 0.5f);
        this.linePadding = linePadding * density + 0.5f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setStrokeWidth(lineWidth);

        int xSize = waveSize * 2;


        // The loop uses the width stored by getSize, so it depends on measuring happening before
        // drawing. Each step, twice the wave size long, draws one rise and one fall. With wave
        // size 6 and width 30, steps start at x, x+12 and x+24, and the last one ends 6 px past
        // the text.
        for (int i = (int) x; i < width + x; i += xSize) {
            canvas.drawLine(i, y + linePadding, i + waveSize, y + linePadding - waveSize, p);
            canvas.drawLine(i + waveSize, y + linePadding - waveSize, i + xSize, y + linePadding, p);
        }

        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);

    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

}
