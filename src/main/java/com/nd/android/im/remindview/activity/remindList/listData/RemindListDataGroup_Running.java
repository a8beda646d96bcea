/*
 * Section for reminders still in progress. TYPE_RUNNING (0) sorts it first, and its label view
 * type, also 0, equals ViewType.TYPE_LABEL.
 */
package com.nd.android.im.remindview.activity.remindList.listData;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItem;

/**
 * 表示未处理完成的分组
 */
public class RemindListDataGroup_Running extends RemindListDataGroup {

    public RemindListDataGroup_Running() {
    }

    @Override
    public int getType() {
        return TYPE_RUNNING;
    }

    @Override
    public IRemindListItem getLabel() {
        return new RemindListItemLabel(R.string.im_remind_business_tag_processing,
                 TYPE_RUNNING);
    }
}
