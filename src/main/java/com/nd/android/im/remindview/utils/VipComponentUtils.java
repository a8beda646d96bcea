/*
 * Tracks in static state whether a trip to the VIP component may have changed the free remind
 * count, and notifies registered listeners when the app comes back. goVipComponent opens the page
 * and raises the flag. A later onResumeFromVipComponent fires every listener once and clears the
 * flag. Listeners stay in the static list until removeCountChangedListener is called for them.
 */
package com.nd.android.im.remindview.utils;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class VipComponentUtils {

    private static final String TAG = "REMIND_BUSINESS_VIP";

    private static boolean mIsFreeCountChanged;// 是否赠送次数改变了 从VIP组件回来的时候判断是否刷新提醒次数

    public interface onFreeCountChangedListener {
        void onCountChanged();
    }

    private static final List<onFreeCountChangedListener> mListeners = new ArrayList<>();

    /**
     * 是否支持vip组件
     */
    public static boolean isVipSupported() {
        // Support is decided only by whether the app factory reports this component id as present.
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.pbl.vip-component");
    }

    public static void addCountChangedListener(onFreeCountChangedListener pListener) {
        // Null and already-registered listeners are skipped, so adding the same listener twice
        // still notifies it once per change.
        if (pListener != null && !mListeners.contains(pListener)) {
            Log.d(TAG, "addCountChangedListener: " + pListener);
            mListeners.add(pListener);
        }
    }

    public static void removeCountChangedListener(onFreeCountChangedListener pListener) {
        Log.d(TAG, "removeCountChangedListener: " + pListener);
        mListeners.remove(pListener);
    }

    /**
     * 跳转至VIP组件
     */
    public static void goVipComponent(Context context) {
        Log.d(TAG, "goVipComponent");
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.pbl.vip-component/vipcenter");
        // The flag is raised unconditionally, so the next resume notifies listeners even if
        // nothing changed on the VIP page.
        mIsFreeCountChanged = true;
    }

    public static void setIsFreeCountChanged(boolean pFreeCountChanged) {
        Log.d(TAG, "setIsFreeCountChanged: " + pFreeCountChanged);
        mIsFreeCountChanged = pFreeCountChanged;
    }

    public static boolean isFreeCountChanged() {
        return mIsFreeCountChanged;
    }

    /**
     * 赠送次数改变时通知所有监听者，并重置标记
     */
    public static void onResumeFromVipComponent() {
        // Nothing is notified while the flag is down. Clearing it after the loop means repeated
        // resumes notify only once per visit.
        if (mIsFreeCountChanged) {
            Log.d(TAG, "onResumeFromVipComponent: ");
            for (onFreeCountChangedListener listener : mListeners) {
                listener.onCountChanged();
            }
            mIsFreeCountChanged = false;
        }
    }
}
