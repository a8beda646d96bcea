/*
 * Draws a filled, anti-aliased circle centred in the view, whose diameter is the smaller of the
 * width and height, in the colour last given to setUnSelectColor.
 */
package com.nd.sdp.component.slp.health.widget.knowledgemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round dot in the colour of a knowledge point's standard.
 */
public class IndicateDotView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicateDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnSelectColor(int color) {
        // This does not call invalidate, so the new colour shows at the next redraw.
        mPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 40×20 view, the radius is 10 and the centre is (20, 10).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
