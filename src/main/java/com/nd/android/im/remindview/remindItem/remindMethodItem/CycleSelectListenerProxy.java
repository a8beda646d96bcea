/*
 * Sends a selected cycle item to every listener in one static list that the whole process shares.
 * Registration ignores null and duplicates, and a listener stays in the list until it is
 * unregistered. Selecting a null item notifies no one.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.util.Log;

import com.nd.android.im.remindview.remindItem.OnCycleSelectListener;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;

import java.util.ArrayList;
import java.util.List;

public class CycleSelectListenerProxy {

    private static final String TAG = "CycleSelectListener";

    /**
     * Static, so a listener registered from any screen keeps receiving selections until
     * unregisterListener removes it.
     */
    private static final List<OnCycleSelectListener> mSelectListeners = new ArrayList<>();

    public static void registerListener(OnCycleSelectListener pListener) {
        Log.d(TAG, "registerListener: " + pListener);
        if (pListener != null && !mSelectListeners.contains(pListener)) {
            mSelectListeners.add(pListener);
        }
    }

    public static void unregisterListener(OnCycleSelectListener pListener) {
        Log.d(TAG, "unregisterListener: " + pListener);
        mSelectListeners.remove(pListener);
    }

    public static void onCycleItemSelected(ICycleItem pItem) {
        if (pItem == null) return;
        for (OnCycleSelectListener listener : mSelectListeners) {
            listener.onCycleSelect(pItem);
        }
    }
}
