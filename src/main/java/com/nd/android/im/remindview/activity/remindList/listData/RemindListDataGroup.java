/*
 * Keeps the items of one section of the reminder list and sorts sections so that lower type
 * numbers come first. Subclasses supply the type and a label item. setData replaces the items,
 * addData adds to them, and getItemList reads them back.
 */
package com.nd.android.im.remindview.activity.remindList.listData;

import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class RemindListDataGroup implements Comparable<RemindListDataGroup> {
    /**
     * 需要显示在列表最上方的分组
     */
    public static final int TYPE_RUNNING = 0;
    public static final int TYPE_FINISHED = 1;
    protected final List<IRemindListItem> mItemList = new ArrayList<>();

    public RemindListDataGroup() {
    }

    public void setData(List<IRemindListItem> items) {
        // A null list keeps the current items; any other list replaces them all.
        if (items == null) {
            return;
        }
        mItemList.clear();
        mItemList.addAll(items);
    }

    /**
     * 分组类型，用于分组排序
     */
    public abstract int getType();

    /**
     * 获取标签对象
     */
    public abstract IRemindListItem getLabel();

    /**
     * 组内的数据
     */
    public List<IRemindListItem> getItemList() {
        // Returns a copy, so a caller that sorts or edits the result leaves the group unchanged.
        return new ArrayList<>(mItemList);
    }

    /**
     * 添加一个数据
     */
    public void addData(IRemindListItem item) {
        if (mItemList.contains(item)) {
            return;
        }
        mItemList.add(item);
    }

    /**
     * 移除一条数据
     */
    public void removeData(IRemindListItem item) {
        mItemList.remove(item);
    }

    /**
     * 清除数据
     */
    public void clear() {
        mItemList.clear();
    }

    @Override
    public int compareTo(RemindListDataGroup another) {
        // Running minus finished is 0 - 1 = -1, so the running group sorts first.
        return getType() - another.getType();
    }
}
