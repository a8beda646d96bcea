/*
 * Item click callback giving the view and its recommended resource model.
 */
package com.nd.slp.res.listener;

import android.view.View;

import com.nd.slp.res.vm.ResourceRecommendItemModel;

public interface ResRecommendListItemListener {
    void onItemClick(View v, ResourceRecommendItemModel data);
}
