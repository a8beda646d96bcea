/*
 * Shows a list of HasSubscribeItemModel entries in a RecyclerView, one data-binding row per entry.
 * Each row binding gets the adapter itself as its "adapter" variable and its entry as
 * "hasSubscribeItemModel". That lets the layout call onClickDelete, which hands the view and entry
 * to the listener set through setOnItemClickListener. Calling update replaces the whole list and
 * redraws every row.
 */
package com.nd.slp.student.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.vm.HasSubscribeItemModel;

import java.util.List;

/**
 * 已预约列表适配器
 *
 */
public class HasSubscribeAdapter extends RecyclerView.Adapter<HasSubscribeAdapter.ViewHolder> {
    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so it has to be non-null
     * while the adapter is attached.
     */
    private List<HasSubscribeItemModel> mData;

    private OnItemClickListener mOnItemClickListener;

    public HasSubscribeAdapter(List<HasSubscribeItemModel> data) {
        mData = data;
    }

    /**
     * Only the reference is swapped; notifyDataSetChanged then rebinds every visible row, with no
     * per-item change events.
     */
    public void update(List<HasSubscribeItemModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.slp_master_has_subscribe_item, parent, false);

        // Set once per holder, not per position, because the adapter is the same for every row it
        // binds.
        binding.setVariable(BR.adapter, this);

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HasSubscribeItemModel model = mData.get(position);
        // Only the model variable changes on rebind, so a recycled row keeps its adapter variable
        // from creation.
        holder.getBinding().setVariable(BR.hasSubscribeItemModel, model);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Does nothing when no listener has been set yet.
     */
    public void onClickDelete(View view, HasSubscribeItemModel hasSubscribeItemModel) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(view, hasSubscribeItemModel);
        }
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

    public interface OnItemClickListener {
        void onItemClick(View view, HasSubscribeItemModel hasSubscribeItemModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
