/*
 * Binds created assignments to list rows. Each row inflates the shared base item layout and is
 * wrapped in a MyCreatedViewHolder, while the data and the listener are left to BaseListAdapter.
 */
package com.nd.sdp.im.assignment.ui.main.list.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.common.BaseViewHolder;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseListAdapter;

public class MyCreatedListAdapter extends BaseListAdapter<ICreatedAssignment> {


    public MyCreatedListAdapter(Context context, OnItemListener listener) {
        super(context, listener);
    }

    @Override
    protected BaseViewHolder<ICreatedAssignment> createActualViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.im_assignment_list_base_item_view, parent, false);
        return new MyCreatedViewHolder(itemView);
    }
}
