/*
 * A generic adapter over a list of T that inflates one layout id for every position. Each bind
 * calls the subclass's setItemViewHeight and then convert. The data methods change the held list
 * in place and send the matching change notifications, except clearData.
 */
package com.nd.sdp.android.common.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用Adapter
 * {@link RecyclerView.Adapter}
 *
 */
public abstract class WfCommonAdapter<T> extends RecyclerView.Adapter<WfCommonViewHolder> {

    protected Context mContext;

    /**
     * 数据
     */
    protected List<T> mDatas;

    /**
     * item布局layout
     */
    protected int mLayoutId;

    /**
     * The list is kept as given, so a caller's later changes to it show up in the adapter.
     * addData, replaceData and clearData change it in place, so it must be modifiable and not
     * null; getItemCount alone tolerates null.
     */
    public WfCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public WfCommonAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    @Override
    public WfCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return WfCommonViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(WfCommonViewHolder holder, int position) {
        // The height is set before convert, so convert works on views that already have their
        // size.
        setItemViewHeight(holder);
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 赋值布局
     */
    protected abstract void convert(WfCommonViewHolder holder, T t, int position);


    /**
     * 设置子项高度,由使用者定制reset
     */
    protected abstract void setItemViewHeight(WfCommonViewHolder holder);

    /**
     * 重置数据
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(Collection<? extends T> datas) {
        mDatas.addAll(datas);
        // The list size is read after addAll, so the start is the old size. For example, 10 items
        // plus 4 gives size 14, start 10 and count 4.
        int startPosition = mDatas.size() - datas.size();
        notifyItemRangeInserted(startPosition, datas.size());
        compatibilityDataSizeChanged(datas.size());
    }

    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mDatas == null ? 0 : mDatas.size();
        // This is true when the appended items are the whole list, for example 5 items added to an
        // empty list. In that case the whole data set is also refreshed.
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    /**
     * 替换数据
     */
    public void replaceData(Collection<? extends T> datas) {
        // Passing the held list itself skips clear. Clearing it would empty the source before the
        // copy and leave nothing.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // No notification is sent here, so the caller must notify the adapter before the
        // RecyclerView next lays out.
        mDatas.clear();
    }

    public List<T> getDatas() {
        return mDatas;
    }

}
