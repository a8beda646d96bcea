/*
 * Binds a list item to its view and hands out that View.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.view.View;

public interface IRemindListView<T extends IRemindListItem> {
    void setData(T item);

    View getView();
}
