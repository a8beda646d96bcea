/*
 * Gives one list item's content, its view type and its click handling.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.content.Context;

public interface IRemindListItem {
    String getContent();

    int getViewType();

    void onClick(Context context);
}
