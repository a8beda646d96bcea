/*
 * Shows related recommended resources as data-bound rows and routes row clicks to the listener
 * given at construction. Each row's layout receives its model and the adapter as its item
 * listener, so clicks arrive at onItemClick here and are passed on unchanged.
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
import com.nd.slp.res.listener.ResRecommendListItemListener;
import com.nd.slp.res.vm.ResourceRecommendItemModel;

import java.util.List;

public class ResRecommendAdapter extends RecyclerViewExtAdapter<ResRecommendAdapter.ItemViewHolder>
        implements ResRecommendListItemListener {
    /**
     * The caller's list, used directly for the count and for the model at each position.
     */
    private List<ResourceRecommendItemModel> mData;
    private ResRecommendListItemListener mItemListener;

    public ResRecommendAdapter(List<ResourceRecommendItemModel> list, ResRecommendListItemListener listener) {
        this.mData = list;
        this.mItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.slp_res_related_recommend_item, viewGroup, false);
        // Binding the adapter instead of the external listener puts the single null check in
        // onItemClick between the layout and that listener.
        binding.setVariable(BR.itemListener, this);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder viewHolder, int position) {
        ViewDataBinding binding = viewHolder.getBinding();
        // The position indexes the caller's list directly, so it must still hold that many items
        // when rows are bound.
        ResourceRecommendItemModel model = mData.get(position);
        binding.setVariable(BR.model, model);
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public void onItemClick(View itemView, ResourceRecommendItemModel model) {
        // A null listener passed to the constructor makes every click a no-op.
        if (mItemListener != null) {
            mItemListener.onItemClick(itemView, model);
        }
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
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
