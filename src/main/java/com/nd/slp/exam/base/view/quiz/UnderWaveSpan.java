/*
 * A span that draws a zigzag line under its text, for the "wave" class in option content. getSize
 * stores the measured text width, which draw uses as the length of the wave, so draw relies on
 * getSize having run for the same text. The text itself is painted after the line.
 */
package com.nd.slp.exam.base.view.quiz;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class UnderWaveSpan extends DynamicDrawableSpan {

  private int lineWidth;
	private int width;
	private int waveSize;

	private float linePadding;

	public UnderWaveSpan(final Resources res) {
		this(res, 1, 3, 5);
	}

	public UnderWaveSpan(final Resources res, final float lineWidth, final float waveSize, final float linePadding) {
		super(DynamicDrawableSpan.ALIGN_BASELINE);
		final float density = res.getDisplayMetrics().density;
    // Casting after adding 0.5 rounds to whole pixels: 3dp at density 2 gives (int)6.5 = 6.
    this.lineWidth = (int)(lineWidth * density + 0.5f);
		this.waveSize = (int)(waveSize * density + 0.5f);
		this.linePadding = linePadding * density + 0.5f;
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
    mPaint.setStrokeWidth(lineWidth);
    float ycoord = y + linePadding;
    int tick = waveSize * 2;
    // Each step draws one peak, rising waveSize and falling back, across tick = 2 * waveSize
    // pixels. With width 30 and tick 12, steps start at x, x+12 and x+24, so the last peak ends at
    // x+36, past the text.
    for (int xcoord = (int)x; xcoord < width + x; xcoord += tick) {
      canvas.drawLine(xcoord, ycoord, xcoord + waveSize, ycoord - waveSize, mPaint);
      canvas.drawLine(xcoord + waveSize, ycoord - waveSize, xcoord + tick, ycoord, mPaint);
    }
    canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
  }
}
