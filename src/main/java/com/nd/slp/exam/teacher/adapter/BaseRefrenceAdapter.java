/*
 * Base for list adapters backed by a replaceable List: the count and item lookups treat a null or
 * empty list as zero rows, and resetDatas swaps the list and redraws. Subclasses supply getView,
 * and every item id is 0.
 */
package com.nd.slp.exam.teacher.adapter;

import android.widget.BaseAdapter;

import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.List;

public abstract class BaseRefrenceAdapter<T> extends BaseAdapter{

    protected final String TAG = getClass().getSimpleName();
    protected List<T> mDatas;

    public BaseRefrenceAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    /**
     * 重置List Data
     *
     * @param datas 数据
     */
    public void resetDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return EmptyUtil.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return EmptyUtil.isEmpty(mDatas) ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
