/*
 * RecyclerView adapter for constitution list items, built on data binding. Each row layout
 * receives this adapter as "adapter" and its item as "model". The layout calls one of three click
 * methods, and each forwards the item to the listener with a type tag: "schedule", "report" or an
 * empty string for the row itself. Report clicks are forwarded only when the item's
 * getStatusColor() is true.
 */
package com.nd.sdp.component.slp.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel;

import java.util.List;

/**
 * Name: ConstitutionSpAdapter
 */

public class ConstitutionSpAdapter extends RecyclerViewExtAdapter<ConstitutionSpAdapter.ItemViewHolder> {

    /**
     * Kept by reference; the caller's later changes to the list are seen on the next bind or
     * count.
     */
    private final List<ConstitutionSpItemModel> mData;

    private OnItemClickListener mOnItemClickListener;

    public ConstitutionSpAdapter(List<ConstitutionSpItemModel> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_sp_side_seport_item, parent, false);
        binding.setVariable(BR.adapter, ConstitutionSpAdapter.this);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(ConstitutionSpAdapter.ItemViewHolder holder, int position) {
        // Rebinding the model on each bind replaces the previous item held by a reused holder.
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Sends the "schedule" tag so one listener can tell this action apart from the others.
     */
    public void onScheduleClickItem(View v, ConstitutionSpItemModel item) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, item, "schedule");
        }
    }

    /**
     * A plain row click is sent with an empty type string.
     */
    public void onClickItem(View v, ConstitutionSpItemModel item) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, item, "");
        }
    }

    /**
     * When getStatusColor() is false the report click is dropped, even if a listener is set.
     */
    public void onReportClickItem(View v, ConstitutionSpItemModel item) {
        if (mOnItemClickListener != null && item.getStatusColor()) {
            mOnItemClickListener.onItemClick(v, item, "report");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getRealItemViewType(int position) {
        // Only one view type, 0, is used for every row.
        return 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, ConstitutionSpItemModel item, String type);
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


}
