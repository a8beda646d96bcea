/*
 * Adds time, colours, priority and data to a list item, and makes items comparable.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

public interface IRemindListItemView<T> extends IRemindListItem, Comparable<IRemindListItemView<T>> {
    String getTime();

    int getTimeColor();

    int getContentColor();

    int getPriority();

    T getData();
}
