/*
 * Feeds the items of the user's personal-center list into data-bound rows through
 * RecyclerViewExtAdapter's "real" item hooks. Each row binding receives the adapter itself, the
 * click listener, its model and its position as layout variables. Lookup helpers find items by
 * type string, by model or by position.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.listener.OnItemClickListener;
import com.nd.sdp.component.slp.student.model.bean.MineListingItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人中心列表适配器
 */

public class MineListingAdapter extends RecyclerViewExtAdapter<MineListingAdapter.ItemViewHolder> {

    private List<MineListingItemModel> mData;
    private OnItemClickListener mClickListener;

    public MineListingAdapter(List<MineListingItemModel> data) {
        // A null list becomes an empty one, so the count and lookup methods never see null data.
        this.mData = data == null ? new ArrayList<MineListingItemModel>() : data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.slp_student_item_mine_listing,
                parent, false);
        dataBinding.setVariable(BR.adapter, this);
        // The listener is captured when the binding is created, so setOnItemClickListener must be
        // called before rows are created, or those rows keep the old value.
        dataBinding.setVariable(BR.clickListener, mClickListener);
        ItemViewHolder holder = new ItemViewHolder(dataBinding.getRoot());
        holder.setBinding(dataBinding);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.model, mData.get(position));
        holder.getBinding().setVariable(BR.position, position);
    }

    /**
     * Every real item uses the same single view type.
     */
    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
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

    public MineListingItemModel getItem(String productType) {
        for (MineListingItemModel model : mData) {
            // The first model whose type matches is returned; null means no match.
            if (model.getType().equals(productType)) {
                return model;
            }
        }
        return null;
    }

    public int getItemPosition(String productType) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getType().equals(productType)) {
                return i;
            }
        }
        // When no type matches, this falls back to position 0 rather than returning a sentinel.
        return 0;
    }

    public int getItemPosition(MineListingItemModel model) {
        // This relies on the model's equals and returns -1 when the model is not in the list.
        return mData.indexOf(model);
    }

    public MineListingItemModel getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }
}
