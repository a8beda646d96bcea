/*
 * Wraps a caller-owned list of ResourceItemModel in the real-item hooks of RecyclerViewExtAdapter.
 * Each row's binding gets this adapter as both its item listener and its urge listener, so the
 * layout's clicks come back here and are forwarded to whichever listeners are set at the time of
 * the click.
 */
package com.nd.slp.res.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.listener.ResCenterListItemListener;
import com.nd.slp.res.listener.ResCenterListUrgedListener;
import com.nd.slp.res.vm.ResourceItemModel;

import java.util.List;

/**
 * The resource centre's list: one slp_res_center_list_item row a resource, with a loading footer.
 * Taps on a row and on its urge button go to the listeners that the caller sets.
 */
public class ResCenterExtAdapter extends RecyclerViewExtAdapter<ResCenterExtAdapter.ItemViewHolder>
        implements ResCenterListItemListener, ResCenterListUrgedListener {

    /**
     * The caller's list is not copied, so its changes show once the caller notifies the adapter.
     */
    private final List<ResourceItemModel> mData;
    private ResCenterListItemListener mOnItemClickListener;
    private ResCenterListUrgedListener mOnUrgedClickListener;

    public ResCenterExtAdapter(List<ResourceItemModel> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.slp_res_center_list_item, viewGroup, false);
        // Both listeners are set once per created holder rather than on every bind, since they are
        // this adapter and never change.
        binding.setVariable(BR.itemListener, this);
        binding.setVariable(BR.urgedListener, this);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.binding = binding;
        return itemViewHolder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder viewHolder, int position) {
        // executePendingBindings applies the model immediately, so the row shows this position's
        // resource before it is drawn.
        viewHolder.binding.setVariable(BR.model, mData.get(position));
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // A single row type: every real item uses the same layout.
        return 0;
    }

    @Override
    public void onItemClick(View v, ResourceItemModel data) {
        // With no listener set, a tap is dropped. A listener set later also works for rows already
        // shown, because the rows hold the adapter rather than the listener.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, data);
        }
    }

    @Override
    public void onUrgedClick(View v, ResourceItemModel data) {
        if (mOnUrgedClickListener != null) {
            mOnUrgedClickListener.onUrgedClick(v, data);
        }
    }

    public void setOnItemClickListener(ResCenterListItemListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnUrgedClickListener(ResCenterListUrgedListener listener) {
        mOnUrgedClickListener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that onBindRealViewHolder can set the model without searching the view again.
         */
        private ViewDataBinding binding;

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
