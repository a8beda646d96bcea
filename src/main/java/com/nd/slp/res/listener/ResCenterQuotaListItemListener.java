/*
 * Item click callback giving the view and its quota condition.
 */
package com.nd.slp.res.listener;

import android.view.View;

import com.nd.slp.res.FilterConditions;

public interface ResCenterQuotaListItemListener {
    void onItemClick(View v, FilterConditions.QuotaCondition data);
}
