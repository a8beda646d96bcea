/*
 * A ViewPager whose swiping is switched off entirely whenever the play-times plugin reports
 * playing. Otherwise touches go to the base pager, and an IllegalArgumentException it throws is
 * printed and treated as unhandled.
 */
package com.nd.slp.student.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;

public class QuizViewPager extends ViewPager {

    public QuizViewPager(Context context) {
        super(context);
    }

    public QuizViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (NewPlayTimesPluginHelper.isPlaying) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (NewPlayTimesPluginHelper.isPlaying) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
