/*
 * Base item-click listener for AdapterView rows that splits clicks into normal and repeated ones.
 * onItemClick is final and asks isRepeatItemClick about the clicked row view, then forwards all
 * four arguments to onNormalItemClick or onRepeatItemClick, which does nothing by default.
 */
package com.nd.slp.exam.teacher.intf;

import android.view.View;
import android.widget.AdapterView;

import com.nd.slp.exam.teacher.utils.LogUtil;

public abstract class ARepeatItemClickListener implements AdapterView.OnItemClickListener {
    private final int DEFAULT_CLICK_INTERVAL = 500;
    /**
     * Defaults to 500 and is only stored here; a subclass's isRepeatItemClick decides how to use
     * it.
     */
    protected int clickRepeatInterval = DEFAULT_CLICK_INTERVAL;

    public ARepeatItemClickListener() {

    }

    public ARepeatItemClickListener(int clickRepeatInterval) {
        this.clickRepeatInterval = clickRepeatInterval;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isRepeatItemClick(view)) {
            LogUtil.d("ARepeatClickListener", "onRepeatClick");
            onRepeatItemClick (parent,  view,  position,  id);
        } else {
            LogUtil.d("ARepeatClickListener", "onNormalClick");
            onNormalItemClick(parent, view, position, id);
        }
    }


    public abstract void onNormalItemClick(AdapterView<?> parent, View view, int position, long id);

    public void onRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public abstract boolean isRepeatItemClick(View v);
}
