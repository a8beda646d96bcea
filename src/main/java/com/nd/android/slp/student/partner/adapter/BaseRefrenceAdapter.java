/*
 * Generic BaseAdapter over a list held by reference, not copied. resetDatas swaps in a new list
 * and refreshes the view.
 */
package com.nd.android.slp.student.partner.adapter;

import android.widget.BaseAdapter;

import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.List;

public abstract class BaseRefrenceAdapter<T> extends BaseAdapter {
    protected final String TAG = this.getClass().getSimpleName();

    protected List<T> mDatas;

    public BaseRefrenceAdapter(List<T> datas) {
        mDatas = datas;
    }

    public void resetDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return EmptyUtil.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds or null check; the view only asks for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }
}
