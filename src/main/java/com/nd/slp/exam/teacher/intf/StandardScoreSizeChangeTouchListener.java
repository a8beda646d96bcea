/*
 * Resizes a view vertically as the finger drags. Each ACTION_MOVE takes the raw-Y change since the
 * previous event, subtracts it from the view's current height, and clamps the result to the range
 * between minHeight and maxHeight. It then writes the result into the LayoutParams object that was
 * captured in the constructor.
 */
package com.nd.slp.exam.teacher.intf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.slp.exam.teacher.utils.LogUtil;

/**
 * 拖动拉取标准答案布局高度的监听器
 */
public class StandardScoreSizeChangeTouchListener implements View.OnTouchListener {
    private View standardScoreView;
    private int lastY;
    private ViewGroup.LayoutParams layoutParams;
    private final int maxHeight;
    private final int minHeight;

    public StandardScoreSizeChangeTouchListener(View standardScoreView, int maxheight, int minHeight) {
        this.standardScoreView = standardScoreView;
        layoutParams = standardScoreView.getLayoutParams();
        this.maxHeight = maxheight;
        this.minHeight = minHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        LogUtil.d("TAG", "Touch:" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Records the starting raw Y so that the first move has a reference point.
                lastY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) event.getRawY() - lastY;
                // Dragging up makes dy negative and the view taller. With a height of 300 and a
                // move from y 500 to 480, dy is -20 and the target is 320 before clamping.
                int targetHeight = standardScoreView.getHeight() - dy;
                if (targetHeight < minHeight) {
                    targetHeight = minHeight;
                } else if (targetHeight > maxHeight) {
                    targetHeight = maxHeight;
                }
                // Reset on every move, so each dy is the change since the previous event and not
                // the total since the touch started.
                lastY = (int) event.getRawY();
                layoutParams.height = targetHeight;
                standardScoreView.setLayoutParams(layoutParams);
                break;
            }
            case MotionEvent.ACTION_UP: {
                standardScoreView.requestLayout();
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
