/*
 * Draws the inherited ring first and its text over it. The text is never null, and setting it
 * forces a redraw.
 */
package com.nd.android.slp.doubleteacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The progress ring of a micro course, with a text drawn in its middle.
 */
public class DonutProgress extends com.nd.android.sdp.netdisk.ui.widget.DonutProgress {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is set on each draw because the height is known only after layout; a view 200
        // px high gets 50 px text.
        mTextPaint.setTextSize(getHeight() / 4f);
        // The x position is centred by Align.CENTER from the constructor, and the baseline at
        // (height - ascent - descent) / 2 centres the glyphs; for example, height 200, ascent -46
        // and descent 12 give 117.
        canvas.drawText(mText, getWidth() / 2f, (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2f, mTextPaint);
    }
}
