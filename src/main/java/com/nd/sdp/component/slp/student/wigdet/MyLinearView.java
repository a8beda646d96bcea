package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The trail of the home page's moving point: each move draws from where it started to where the
 * point is now, and the moves before it stay drawn.
 */
public class MyLinearView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trail = new Path();
    private float startX;
    private float startY;
    private float pointX;
    private float pointY;
    private boolean moving;

    public MyLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStartPoint(float x, float y) {
        if (moving) {
            trail.moveTo(startX, startY);
            trail.lineTo(pointX, pointY);
        }
        startX = pointX = x;
        startY = pointY = y;
        moving = true;
    }

    public void updatePoint(float x, float y) {
        pointX = x;
        pointY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(trail, paint);
        if (moving) {
            canvas.drawLine(startX, startY, pointX, pointY, paint);
        }
    }
}
