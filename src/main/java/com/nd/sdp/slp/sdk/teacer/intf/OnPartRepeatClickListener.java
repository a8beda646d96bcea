/*
 * Tracks the repeat-click interval separately per view id, so clicking one view does not block
 * another.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

/**
 * Description:    可点击局部根据view的id进行分别计算，减少用户误认为被阻断的情况
 *
 */
public abstract class OnPartRepeatClickListener extends ARepeatClickListener {
    /**
     * Holds the time of the last normal click for each view id, so views sharing an id, including
     * views without one, share an entry.
     */
    private SparseArray<Long> clickTimes = new SparseArray<Long>();

    @Override
    public boolean isRepeatClick(View v) {
        Long curClickTime = SystemClock.elapsedRealtime();

        Long lastClickTime = clickTimes.get(v.getId());
        // With a 500 ms interval, clicks at 1000, 1300 and 1600 count as normal, repeat and
        // normal, since repeats leave the stored time unchanged.
        if (lastClickTime != null && (curClickTime - lastClickTime < clickRepeatInterval)) {
            LogUtil.w("OnGlobalRepeatClickListener",
                    "repeatClick From last normal click to current click interval is " + (curClickTime - lastClickTime) + "ms");
            return true;//如果此次点击距离上次点击不足间隔时间，则不作处理
        } else {
            clickTimes.put(v.getId(), curClickTime);
            return false;
        }
    }

    @Override
    abstract public void onNormalClick(View v);
}
