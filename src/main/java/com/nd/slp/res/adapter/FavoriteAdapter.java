/*
 * Adapts a growable list of favorite resources into data-bound rows. Callers fill the list through
 * add and clear. Each row's layout gets the adapter and its model, and three handlers here
 * (onClickItem, onLongClickItem, onClickSelect) forward to one optional listener. Neither add nor
 * clear notifies the RecyclerView, so callers must call a notify method afterwards for the change
 * to appear on screen.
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
import com.nd.slp.res.vm.ResourceFavoriteItemModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerViewExtAdapter<FavoriteAdapter.ViewHolder> {

    /**
     * Owned by the adapter and final. getData hands out this same list, so edits made through it
     * change what is displayed and what getRealItemCount reports.
     */
    private final List<ResourceFavoriteItemModel> mData = new ArrayList<>();

    /**
     * A null or empty list is ignored. Other items are appended after the current ones, keeping
     * their order and any duplicates.
     */
    public void add(List<ResourceFavoriteItemModel> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
    }

   public List<ResourceFavoriteItemModel> getData(){
       return mData;
   }

    public void clear() {
        mData.clear();
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.slp_res_center_favorite_list_item, viewGroup, false);
        // Makes the adapter available to the row layout as its adapter variable, which gives the
        // layout a way to reach the click handlers below.
        binding.setVariable(BR.adapter, this);
        ViewHolder ItemViewHolder = new ViewHolder(binding.getRoot());
        ItemViewHolder.setBinding(binding);
        return ItemViewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder viewHolder, int position) {
        ViewDataBinding binding = viewHolder.getBinding();
        // The position indexes mData directly, so the list must not shrink between a count change
        // and the following binds.
        ResourceFavoriteItemModel model = mData.get(position);
        binding.setVariable(BR.model, model);
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Only one listener is held, and setting a new one replaces the old. With null, every handler
     * does nothing and a long click reports false.
     */
    private OnItemClickListener mOnItemClickListener;

    public void onClickItem(View v, ResourceFavoriteItemModel model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClickItem(v, model);
        }
    }

    /**
     * Returns the listener's answer, so the listener decides whether the long press is consumed.
     * Without a listener it returns false.
     */
    public boolean onLongClickItem(View view, ResourceFavoriteItemModel model) {
        if (mOnItemClickListener != null) {
            return mOnItemClickListener.onLongClickItem(view, model);
        }
        return false;
    }

    public void onClickSelect(View v, ResourceFavoriteItemModel model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClickSelect(v, model);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onClickItem(View v, ResourceFavoriteItemModel model);

        void onClickSelect(View v, ResourceFavoriteItemModel model);

        boolean onLongClickItem(View v, ResourceFavoriteItemModel model);
    }
}
