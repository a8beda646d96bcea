/*
 * Image span that reshapes the line metrics around its drawable and draws it relative to the line
 * bottom, so emoji tags line up with the surrounding text. getSize sets the metrics and width from
 * the drawable bounds; draw moves the canvas and paints the drawable there.
 */
package com.nd.android.slp.doubleteacher.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect b = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = b.bottom - b.top;
            // Splits the metrics around the drawable's middle by a quarter of the font height each
            // way; e.g. drawable height 30 and font height 40 give top 5 and bottom 25, so ascent
            // is -25 and descent is 5.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = fm.ascent;
            fm.bottom = top;
            fm.descent = top;
        }
        // Width is the drawable's right bound, so its bounds must be set before the span is
        // measured.
        return b.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();
        // The translate below puts the drawable's bottom half a font descent above the line
        // bottom; e.g. line bottom 100, drawable bottom 30 and descent 8 give an offset of 66.
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        //y是文字的底部的y，bottom是文字所属行的底部y
        canvas.translate(x, bottom - b.getBounds().bottom - fmPaint.descent / 2);
        b.draw(canvas);
        canvas.restore();
    }
}
