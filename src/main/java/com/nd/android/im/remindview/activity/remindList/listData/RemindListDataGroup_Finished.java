/*
 * Section for finished reminders. TYPE_FINISHED (1) sorts it after the running section, and its
 * label view type, also 1, equals ViewType.TYPE_OPERATABLE_LABEL.
 */
package com.nd.android.im.remindview.activity.remindList.listData;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItem;

/**
 * 表示已经处理完成的分组
 */
public class RemindListDataGroup_Finished extends RemindListDataGroup {

    public RemindListDataGroup_Finished() {
        super();
    }

    @Override
    public int getType() {
        return TYPE_FINISHED;
    }

    @Override
    public IRemindListItem getLabel() {
        return new RemindListItemLabel(R.string.im_remind_business_tag_finished,
                TYPE_FINISHED);
    }
}
