/*
 * Shows general report items in a RecyclerView through data binding. Each row binds the adapter
 * itself to the layout's adapter variable and its GeneralRepItemModel to the model variable.
 * Clicks wired in the layout call onClickItem, which forwards them to an optional listener. The
 * data list is kept by reference, so the caller must notify the adapter after changing it.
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
import com.nd.slp.student.exam.vm.GeneralRepItemModel;

import java.util.List;

public class GeneralRepAdapter extends RecyclerViewExtAdapter<GeneralRepAdapter.ViewHolder> {

    private final List<GeneralRepItemModel> mData;

    private OnItemClickListener mOnItemClickListener;

    public GeneralRepAdapter(List<GeneralRepItemModel> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_general_report_item, parent, false);
        // Binding the adapter into the layout is what lets the layout's click expression reach
        // onClickItem with the row's model.
        binding.setVariable(BR.adapter, this);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // Only the model variable changes on rebind; the adapter variable was set once when the
        // holder was created.
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses one view type, so any holder can be recycled for any position.
        return 0;
    }

    public void onClickItem(View view, GeneralRepItemModel model) {
        // Clicks that arrive before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, model);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the binding so onBindRealViewHolder can swap the model without inflating or looking up
     * views again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GeneralRepItemModel model);
    }
}
