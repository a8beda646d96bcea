/*
 * A span that draws its text with a dot under each character, for the "dot" class in option
 * content. Sizes are given in dp and turned into pixels once; getSize reserves the plain text
 * width, and draw paints the dots and then the text itself.
 */
package com.nd.slp.exam.base.view.quiz;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class UnderDotSpan extends DynamicDrawableSpan {
private int width;
	private float dotSize;

	private float dotPadding;

	public UnderDotSpan(final Resources res) {
		this(res, 2, 5);
	}

	public UnderDotSpan(final Resources res, final float dotSize, final float dotPadding) {
		super(DynamicDrawableSpan.ALIGN_BASELINE);
		final float density = res.getDisplayMetrics().density;
		// Converts dp to px with +0.5 for rounding but keeps a float: the default 2dp at density 2
		// gives a radius of 4.5px.
		this.dotSize = dotSize * density + 0.5f;
		this.dotPadding = dotPadding * density + 0.5f;
	}

	@Override
	public Drawable getDrawable() {
		return null;
	}

  @Override
  public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
    width = (int)paint.measureText(text, start, end);
    return width;
  }

	@Override
	public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x,
			final int top, final int y, final int bottom, final Paint paint) {

    final Paint mPaint = new Paint(paint);
    CharSequence seq = text.subSequence(start, end);
    for (int i = 0; i < seq.length(); i++) {
      // Dots are spaced by text size, not by measured glyph width: at text size 40 the second dot
      // is centered at x + 60, dotPadding pixels below the baseline y.
      canvas.drawCircle(x + i * paint.getTextSize() + paint.getTextSize() / 2, y + dotPadding, dotSize, mPaint);
    }
    canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
  }
}
