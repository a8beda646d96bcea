/*
 * Item click callback giving the view and its selectable resource item model.
 */
package com.nd.slp.res.listener;

import android.view.View;

import com.nd.slp.res.vm.ResourceSelectItemModel;

public interface ResCenterSelectListItemListener {
    void onItemClick(View v, ResourceSelectItemModel data);
}
