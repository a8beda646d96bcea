/*
 * Makes a group of views behave so that only one can be pressed at a time. Each view gets a touch
 * listener: ACTION_DOWN disables every other view in the group, and any other action, including
 * ACTION_MOVE, re-enables them all. setSingleClick builds a new instance for each call, so
 * separate groups do not affect each other.
 */
package com.nd.slp.student.baselibrary.utils;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一时间只允许一组控件中的一个被按下
 */
public class SingleClickContorl {

    private List<View> mViewList = new ArrayList<>();

    private void addView(View... views){
        for (final View view : views) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        setItemTouchUnable(v);
                    }else{
                        setItemTouchEnable();
                        setItemViewClickable();
                    }
                    // Returning false leaves the event unconsumed, so the view's own press and
                    // click handling still runs.
                    return false;
                }
            });
            mViewList.add(view);
        }
    }

    private void setItemTouchUnable(View view) {
        for (View clickView : mViewList) {
            // Views are matched by id, so any view sharing the touched view's id, such as several
            // with no id, stays enabled.
            if (clickView.getId() != view.getId())
                clickView.setEnabled(false);
        }
    }

    private void setItemTouchEnable() {
        for (View clickView : mViewList) {
            clickView.setEnabled(true);
        }
    }

    private void setItemViewClickable(){
        for (View clickView : mViewList) {
            clickView.setEnabled(true);
        }

     }

    public static void setSingleClick(View... views){
        SingleClickContorl sClickContorl = new SingleClickContorl();
        sClickContorl.addView(views);
    }

 }
