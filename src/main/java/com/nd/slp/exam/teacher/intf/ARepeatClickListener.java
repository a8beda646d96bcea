/*
 * Base click listener that splits clicks into normal and repeated ones. onClick is final and asks
 * the subclass's isRepeatClick, then calls onNormalClick or onRepeatClick, which does nothing by
 * default.
 */
package com.nd.slp.exam.teacher.intf;

import android.view.View;

import com.nd.slp.exam.teacher.utils.LogUtil;

public abstract class ARepeatClickListener implements View.OnClickListener {
    private final int DEFAULT_CLICK_INTERVAL = 500;
    /**
     * Defaults to 500; both subclasses in this package compare it against elapsed milliseconds.
     */
    protected int clickRepeatInterval = DEFAULT_CLICK_INTERVAL;

    public ARepeatClickListener() {

    }

    public ARepeatClickListener(int clickRepeatInterval) {
        this.clickRepeatInterval = clickRepeatInterval;
    }

    @Override
    final public void onClick(View v) {
        if (isRepeatClick(v)) {
            LogUtil.d("ARepeatClickListener", "onRepeatClick");
            onRepeatClick(v);
        } else {
            LogUtil.d("ARepeatClickListener", "onNormalClick");
            onNormalClick(v);
        }
    }

    public void onRepeatClick(View v) {

    }

    abstract public void onNormalClick(View v);

    abstract public boolean isRepeatClick(View v);
}
