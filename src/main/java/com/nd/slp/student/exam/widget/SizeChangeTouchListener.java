/*
 * Resizes a target view's height as the finger drags vertically over the view this listener is
 * attached to, keeping the height between the minimum and maximum.
 */
package com.nd.slp.student.exam.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.slp.common.utils.Log;

public class SizeChangeTouchListener implements View.OnTouchListener {
    private final int minHeight;
    private final int maxHeight;
    private View standardScoreView;
    private int lastY;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * The target must already have layout parameters, since this single params object is captured
     * here and changed on every move.
     */
    public SizeChangeTouchListener(View standardScoreView, int maxHeight, int minHeight) {
        this.standardScoreView = standardScoreView;
        layoutParams = standardScoreView.getLayoutParams();
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int eventCode = motionEvent.getAction();
        Log.d("TAG", "Touch:" + eventCode);
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives a negative delta and a taller view: height 300 with the finger
                // 20 pixels higher gives 320, then clamped. lastY is reset on each move so deltas
                // don't accumulate.
                int disY = (int) motionEvent.getRawY() - lastY;
                int currentHeigh = standardScoreView.getHeight() - disY;
                if (currentHeigh < minHeight) {
                    currentHeigh = minHeight;
                } else if (currentHeigh > maxHeight) {
                    currentHeigh = maxHeight;
                }
                lastY = (int) motionEvent.getRawY();
                layoutParams.height = currentHeigh;
                standardScoreView.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                standardScoreView.requestLayout();
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs.
        return false;
    }
}
