/*
 * Routes each click through the subclass's isRepeatClick test, then to onRepeatClick (a no-op
 * unless overridden) or onNormalClick. Because onClick is final, subclasses cannot skip this
 * order.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

import android.view.View;

import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

public abstract class ARepeatClickListener implements View.OnClickListener {
    private final int DEFAULT_CLICK_INTERVAL = 500;
    /**
     * Interval subclasses compare clicks against, which OnPartRepeatClickListener treats as
     * milliseconds. It is 500 unless the constructor sets it, and no range check is made.
     */
    protected int clickRepeatInterval = DEFAULT_CLICK_INTERVAL;

    public ARepeatClickListener() {
    }

    public ARepeatClickListener(int repeatClickInterval) {
        this.clickRepeatInterval = repeatClickInterval;
    }

    /**
     * 点击事件
     */
    @Override
    public final void onClick(View v) {
        if (isRepeatClick(v)) {
            LogUtil.d("ARepeatClickListener", "onRepeatClick");
            onRepeatClick(v);
        } else {
            LogUtil.d("ARepeatClickListener", "onNormalClick");
            onNormalClick(v);
        }

    }

    /**
     * 判定当前是否启用重复点击的拦截
     */
    public abstract boolean isRepeatClick(View v);

    /**
     * 如果需要对重复点击进行处理，可以覆盖此方法
     */
    public void onRepeatClick(View v) {

    }

    /**
     * 非重复点击的回调
     */
    public abstract void onNormalClick(View v);

}
