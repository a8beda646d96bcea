/*
 * Is told which cycle item the user picked.
 */
package com.nd.android.im.remindview.remindItem;

import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;

public interface OnCycleSelectListener {
    void onCycleSelect(ICycleItem item);
}
