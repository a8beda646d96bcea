/*
 * Is told which duration item was selected.
 */
package com.nd.android.im.remindview.remindItem.durationItem;

public interface OnDurationSelectListener {
    void onDurationSelected(IDurationItem item);
}
