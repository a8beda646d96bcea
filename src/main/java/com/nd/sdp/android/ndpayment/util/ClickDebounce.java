/*
 * Decides whether a click on a view repeats one made under 800 ms earlier, keeping each click time
 * on the view itself under tag key -1.
 */
package com.nd.sdp.android.ndpayment.util;

import android.view.View;

/**
 * 防止快速重复点击
 */
public class ClickDebounce {
    // 双重点击间隔时间
    private static final long CLICK_DEBOUNCE_TIME = 800;

    /**
     * 判断时间的间隔是不是足够大，并设置当前时间为view的tag，后续的每次点击都会根据上次的时间与当前的时间相减作出比较
     * @return true 快速重复点击
     **/
    public static boolean isRepeatClick(View v){
        if (null == v){
            return false;
        }

        //每次点击时，首先取出key为-1的tag
        long lastClickTime=v.getTag(-1)==null?0:(long)v.getTag(-1);

        // The first click reads 0, so it passes; clicks at t and t+500 ms make the second one a
        // repeat.
        boolean isFastClick = (System.currentTimeMillis() - lastClickTime) < CLICK_DEBOUNCE_TIME;//判断时间的间隔是不是足够大
        // The time is stored even on a repeat, so clicking every 500 ms stays blocked.
        v.setTag(-1,System.currentTimeMillis());

        return isFastClick;
    }
}
