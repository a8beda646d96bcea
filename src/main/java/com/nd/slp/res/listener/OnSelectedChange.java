/*
 * Reports a history item model together with its new checked state.
 */
package com.nd.slp.res.listener;

import com.nd.slp.res.vm.ResPlayHistoryItemModel;

public interface OnSelectedChange {
    void onSelected(ResPlayHistoryItemModel mode,
                    boolean isChecked);
}
