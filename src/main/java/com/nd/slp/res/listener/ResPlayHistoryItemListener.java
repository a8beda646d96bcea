/*
 * Item click callback giving the view and its play history model.
 */
package com.nd.slp.res.listener;

import android.view.View;

import com.nd.slp.res.vm.ResPlayHistoryItemModel;

public interface ResPlayHistoryItemListener {
    void onItemClick(View v, ResPlayHistoryItemModel item);
}
