/*
 * Shows a list of FaqFavoriteItemModel rows in a RecyclerView through data binding, and forwards
 * item clicks, long presses and select taps to one registered listener. Every row is inflated from
 * the same layout, which is handed this adapter and a fresh AnswerItemHandler. Each bind then
 * pushes the model at that position into the holder's binding. Callers fill and empty the rows
 * with add and clear, and getData returns the live list, so edits made through it change what is
 * shown.
 */
package com.nd.slp.favorites.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.util.AnswerItemHandler;
import com.nd.slp.favorites.vm.FaqFavoriteItemModel;

import java.util.ArrayList;
import java.util.List;

public class FaqTeacherFavoriteListAdapter extends RecyclerViewExtAdapter<FaqTeacherFavoriteListAdapter.ViewHolder> {
    /**
     * Backing list for every row; the reference is final and is only mutated, so a list obtained
     * from getData stays in step with the adapter.
     */
    private final List<FaqFavoriteItemModel> mData = new ArrayList<>();

    public FaqTeacherFavoriteListAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows because getRealItemViewType always returns 0; attachToParent
        // is false so the RecyclerView can attach the view itself.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_teacher_faq_favorite_list_item, parent, false);
        // Exposing the adapter to the layout lets its binding expressions reach the public click
        // methods below.
        binding.setVariable(BR.adapter, this);
        // Each created holder gets its own AnswerItemHandler, set once here and not rebound per
        // position.
        binding.setVariable(BR.handler, new AnswerItemHandler());
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // Position must lie in 0..size-1 or get throws IndexOutOfBoundsException; a recycled
        // binding just receives the new model.
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public void add(List<FaqFavoriteItemModel> list) {
        // Null or empty input is ignored; items are appended after existing ones and no notify
        // call is made here.
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
    }

    public List<FaqFavoriteItemModel> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
    }

    public void onClickItem(View view, FaqFavoriteItemModel vm) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClickItem(view, vm);
        }
    }

    public boolean onLongClickItem(View view, FaqFavoriteItemModel vm) {
        if (mOnItemClickListener != null) {
            return mOnItemClickListener.onLongClickItem(view, vm);
        }
        // With no listener the long press is reported as not consumed.
        return false;
    }

    public void onClickSelect(View view, FaqFavoriteItemModel vm){
        if(mOnItemClickListener != null){
            mOnItemClickListener.onClickSelect(view,vm);
        }
    }

    public interface OnItemClickListener {
        void onClickItem(View view, FaqFavoriteItemModel vm);

        boolean onLongClickItem(View view, FaqFavoriteItemModel vm);

        void onClickSelect(View view, FaqFavoriteItemModel vm);
    }

    /**
     * Starts null; while it is null, all three click methods do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * The binding is null until setBinding runs, which onCreateRealViewHolder does right after
     * construction.
     */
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
}
