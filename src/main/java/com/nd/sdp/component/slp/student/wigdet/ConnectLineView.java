package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the shown lines that LineConnectHelper joins between the home page's circles and their
 * entries.
 */
public class ConnectLineView extends View {
    /**
     * Package-visible so LineConnectHelper can add and clear lines directly; this view only reads
     * the list.
     */
    final List<ConnectLine> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConnectLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ConnectLine line : lines) {
            // Hidden lines stay in the list and are just skipped, so a later showLines call
            // reveals them on the next draw.
            if (line.isShow) {
                canvas.drawLine(line.mStartPoint.x, line.mStartPoint.y, line.mEndPoint.x, line.mEndPoint.y, paint);
            }
        }
    }
}
