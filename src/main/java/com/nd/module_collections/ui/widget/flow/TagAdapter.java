/*
 * Holds the tag data and the preset selected positions for a TagFlowLayout. The layout registers
 * itself through attach. Each later setSelectedList or notifyDataChanged call rebuilds the
 * layout's views through changeAdapter, which reads getCount, getItem, getView and the preset
 * positions.
 */
package com.nd.module_collections.ui.widget.flow;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每个标签的 View 由 getView 创建；选中的位置由 setSelectedList 预设
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /**
     * The layout reads this set by reference on each rebuild. Only positions it holds start
     * selected, and clicks in the layout never change it.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * A null set just clears the preset. For example, {0, 2} makes tags 0 and 2 start selected on
     * the next rebuild.
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }

    /**
     * Before attach this does nothing; the preset is then applied when setAdapter builds the
     * views.
     */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }
}
