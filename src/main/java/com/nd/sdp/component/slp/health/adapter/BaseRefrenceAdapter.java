/*
 * Abstract ListView adapter base that keeps a replaceable list and counts it as empty when the
 * list is null or has no items, leaving getView to subclasses.
 */
package com.nd.sdp.component.slp.health.adapter;

import android.widget.BaseAdapter;

import com.nd.sdp.component.slp.health.util.EmptyUtil;

import java.util.List;

/**
 * Name: BaseRefrenceAdapter
 * <p>
 * Description: 基础参考Adapter
 */

public abstract class BaseRefrenceAdapter<T> extends BaseAdapter {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * May be null; getCount and getItem guard against that through EmptyUtil.
     */
    protected List<T> mDatas;

    /**
     * 初始化状态时设置数据源
     *
     * @param datas 数据列表
     */
    public BaseRefrenceAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    /**
     * 重置数据源
     *
     * @param datas 新的数据列表
     */
    public void resetDatas(List<T> datas) {
        this.mDatas = datas;
        // Notifying makes the ListView call getCount and getView again against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return EmptyUtil.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // When the list is empty this returns null; otherwise List.get is used, so a position past
        // the end throws.
        return EmptyUtil.isEmpty(mDatas) ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
}
