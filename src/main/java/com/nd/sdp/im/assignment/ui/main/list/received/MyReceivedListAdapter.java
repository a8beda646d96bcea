/*
 * Adapter for the received-assignment list; the base adapter keeps the data and item-click
 * handling, and this subclass only supplies the row view holder.
 */
package com.nd.sdp.im.assignment.ui.main.list.received;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.ui.common.BaseViewHolder;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseListAdapter;

/**
 * 待办 Adapter
 */
public class MyReceivedListAdapter extends BaseListAdapter<IReceivedAssignment> {

    public MyReceivedListAdapter(Context context, OnItemListener onItemListener) {
        super(context, onItemListener);
    }

    @Override
    protected BaseViewHolder<IReceivedAssignment> createActualViewHolder(ViewGroup parent) {
        // The shared list item layout is inflated against the parent without attaching it, so the
        // parent's layout params apply but the list adds the view itself; each row is wrapped in
        // MyReceivedViewHolder, which adds the unconfirmed-status label.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.im_assignment_list_base_item_view, parent, false);

        return new MyReceivedViewHolder(view);
    }
}
