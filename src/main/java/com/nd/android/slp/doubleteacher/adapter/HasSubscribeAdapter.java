/*
 * Binds each HasSubscribeItemModel to a data-binding row layout in a RecyclerView. Each binding
 * also receives this adapter as a variable, so the layout can call onClickDelete, which passes the
 * view and the model on to the registered listener. update swaps in a new list and redraws every
 * row.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.HasSubscribeItemModel;

import java.util.List;

public class HasSubscribeAdapter extends RecyclerView.Adapter<HasSubscribeAdapter.ViewHolder> {
    private List<HasSubscribeItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public HasSubscribeAdapter(List<HasSubscribeItemModel> mData) {
        this.mData = mData;
    }

    /**
     * Keeps the given list by reference and redraws all rows without computing a diff; the list
     * must not be null, because getItemCount reads its size.
     */
    public void update(List<HasSubscribeItemModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.slp_double_teacher_master_has_subscribe_item, parent, false);
        // Set once per binding at creation, which lets the row layout reach onClickDelete.
        viewDataBinding.setVariable(BR.adapter, this);
        HasSubscribeAdapter.ViewHolder viewHolder = new HasSubscribeAdapter.ViewHolder(viewDataBinding.getRoot());
        // The binding must be attached here, before any bind, because onBindViewHolder reads it
        // from the holder.
        viewHolder.setBinding(viewDataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // On rebind only the model variable changes; the adapter variable from creation stays.
        holder.getBinding().setVariable(BR.hasSubscribeItemModel, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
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

    /**
     * Does nothing until setOnItemClickListener has been called with a listener.
     */
    public void onClickDelete(View view, HasSubscribeItemModel model) {
        if (null != mOnItemClickListener)
            mOnItemClickListener.onItemClick(view, model);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HasSubscribeItemModel model);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
