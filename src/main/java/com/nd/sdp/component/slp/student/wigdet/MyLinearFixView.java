package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's finished trail: a line through the circles' centres, in their order.
 */
public class MyLinearFixView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[][] positions;

    public MyLinearFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(4);
    }

    public void setAllPositions(float[][] positions) {
        this.positions = positions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until positions have been set.
        if (positions == null) {
            return;
        }
        // Starting at 1 joins each point to the one before it, so n points give n-1 segments, and
        // one or zero points draw nothing.
        for (int i = 1; i < positions.length; i++) {
            canvas.drawLine(positions[i - 1][0], positions[i - 1][1], positions[i][0], positions[i][1], paint);
        }
    }
}
