/*
 * Lets only one view of a group be pressed at a time. setSingleClick gives each view a touch
 * listener that disables every other view in the group when one is pressed, and re-enables them
 * all on any other touch action.
 */
package com.nd.sdp.component.slp.student.utils;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SingleClickContorl {

    private List<View> mViewList = new ArrayList<>();

    private void addView(final View... views) {
        for (final View view : views) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        setItemTouchUnable(view);
                    } else {
                        setItemTouchEnable();
                        setItemViewClickable();

                    }
                    // Returning false leaves the touch to the view's own handling, so its normal
                    // click still fires.
                    return false;
                }
            });
            mViewList.add(view);
        }
    }

    private void setItemTouchUnable(View target) {
        for (View view : mViewList) {
            // Views are matched by id, so a view that shares the pressed view's id stays enabled,
            // for example two views that both have no id.
            if (view.getId() != target.getId()) {
                view.setEnabled(false);
            }
        }
    }

    private void setItemTouchEnable() {
        for (View view : mViewList) {
            view.setEnabled(true);
        }
    }


    private void setItemViewClickable() {
        for (View view : mViewList) {
            view.setEnabled(true);
        }
    }

    public static void setSingleClick(View... views) {
        SingleClickContorl singleClickContorl = new SingleClickContorl();
        singleClickContorl.addView(views);
    }

}
