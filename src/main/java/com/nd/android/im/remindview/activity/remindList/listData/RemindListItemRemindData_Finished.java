/*
 * Reminder row for the finished section that can be selected. It reports
 * ViewType.TYPE_OPERATABLE_ITEM and keeps a selection flag that starts false; the operatable row
 * view reads and writes this flag.
 */
package com.nd.android.im.remindview.activity.remindList.listData;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remindview.activity.remindList.listview.ISelectable;
import com.nd.android.im.remindview.activity.remindList.listview.ViewType;

/**
 * 针对 IRemind 接口的实现，使 IRemind 兼容显示
 */

public class RemindListItemRemindData_Finished extends RemindListItemRemindData implements ISelectable {
    private boolean mSelect;

    public RemindListItemRemindData_Finished(IRemind remind) {
        super(remind);
    }

    @Override
    public void setSelect(boolean select) {
        mSelect = select;
    }

    @Override
    public boolean isSelected() {
        return mSelect;
    }

    @Override
    public int getViewType() {
        return ViewType.TYPE_OPERATABLE_ITEM;
    }
}
