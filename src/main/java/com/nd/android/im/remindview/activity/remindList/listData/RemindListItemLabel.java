/*
 * List item that shows only a section heading. It stores a string resource id and a view type, and
 * getContent looks up the text through the application context on every call.
 */
package com.nd.android.im.remindview.activity.remindList.listData;

import android.content.Context;

import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 提醒列表标签
 */

public class RemindListItemLabel implements IRemindListItem {
    private int mContent;
    private int mViewType;

    /**
     * Package-private, so only classes in this package, such as the groups, build labels.
     */
    RemindListItemLabel(int content, int viewType) {
        mContent = content;
        mViewType = viewType;
    }

    @Override
    public String getContent() {
        return AppFactory.instance()
                .getIApfApplication()
                .getApplicationContext()
                .getString(mContent);
    }

    @Override
    public int getViewType() {
        return mViewType;
    }

    /**
     * Clicking a heading does nothing.
     */
    @Override
    public void onClick(Context context) {

    }
}
