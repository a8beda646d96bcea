/*
 * Adapter base for assignment lists: subclasses create the row holder, and binding passes each
 * item to the holder and sets a click listener that reports that item to the OnItemListener.
 * updateSpecificItem replaces the matching item in place and refreshes only its row.
 */
package com.nd.sdp.im.assignment.ui.main.list.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.common.BaseAdapter;
import com.nd.sdp.im.assignment.ui.common.BaseViewHolder;

/**
 * 任务列表页面的Adapter基类
 */
public abstract class BaseListAdapter<T extends IAssignment> extends BaseAdapter<T, BaseViewHolder<T>> {

    public BaseListAdapter(Context context, OnItemListener listener) {
        super(context);
        mOnItemListener = listener;
    }

    protected OnItemListener mOnItemListener;

    public interface OnItemListener {
        /**
         * 点击Item的回调接口
         */
        void onItemClick(IAssignment assignment);
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActualViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<T> holder, int pos) {
        // The listener captures the item bound now, so a click reports that item.
        final T assignment = mDataList.get(pos);
        holder.setData(assignment);
        //给每个item设置点击监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemListener) {
                    mOnItemListener.onItemClick(assignment);
                }
            }
        });
    }

    /**
     * 创建实际使用的ViewHolder
     */
    protected abstract BaseViewHolder<T> createActualViewHolder(ViewGroup parent);

    @Override
    public void onViewRecycled(BaseViewHolder<T> holder) {
        // Dropping the listener when the row is recycled keeps it from holding the old item.
        holder.itemView.setOnClickListener(null);
        super.onViewRecycled(holder);
    }

    /**
     * 更新特定Item
     */
    public void updateSpecificItem(T assignment) {
        if (null == mDataList || mDataList.isEmpty()) {
            return;
        }
        // Matches seqID ignoring case and does not stop at the first match, so every equal entry
        // is replaced and notified.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSeqID().equalsIgnoreCase(assignment.getSeqID())) {
                mDataList.set(i, assignment);
                //使用notifyItemChanged会触发onBindViewHolder
                notifyItemChanged(i);
            }
        }
    }
}
