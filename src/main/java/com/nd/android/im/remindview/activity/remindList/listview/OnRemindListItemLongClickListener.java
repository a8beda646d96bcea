/*
 * A long press calls setSelect(true) on the given RemindListView. Returning true marks the long
 * press as handled, so no ordinary click follows it.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.view.View;

import com.nd.android.im.remindview.activity.remindList.RemindListView;

public class OnRemindListItemLongClickListener implements View.OnLongClickListener {
    private RemindListView mView;

    public OnRemindListItemLongClickListener(RemindListView view) {
        mView = view;
    }

    @Override
    public boolean onLongClick(View view) {
        mView.setSelect(true);
        return true;
    }
}
