/*
 * Binds weekly report items to rows of a data-binding layout inside a RecyclerViewExtAdapter and
 * forwards row clicks to one registered listener. A row's binding receives this adapter as its
 * adapter variable when the holder is created. It receives the row's WeeklylRepItemModel as its
 * model variable on each bind. Clicks reach onClickItem with the view and the model, and are
 * passed on only when a listener has been set.
 */
package com.nd.slp.student.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.vm.WeeklylRepItemModel;

import java.util.List;

public class WeeklyRepAdapter extends RecyclerViewExtAdapter<WeeklyRepAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given, and its size is the real item count.
     */
    private final List<WeeklylRepItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public WeeklyRepAdapter(List<WeeklylRepItemModel> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_weekly_report_item, parent, false);
        binding.setVariable(BR.adapter, this);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // A rebind replaces only the model; the adapter variable set at creation stays valid for a
        // recycled holder.
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    @Override
    public int getRealItemViewType(int position) {
        // There is only one row layout, so every position reports type 0.
        return 0;
    }

    @Override
    public int getRealItemCount() {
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

    public void onClickItem(View view, WeeklylRepItemModel v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, WeeklylRepItemModel v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
