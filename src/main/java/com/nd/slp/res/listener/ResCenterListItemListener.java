/*
 * Receives the clicked view together with its resource item model.
 */
package com.nd.slp.res.listener;

import android.view.View;

import com.nd.slp.res.vm.ResourceItemModel;

public interface ResCenterListItemListener {
    void onItemClick(View v, ResourceItemModel data);
}
