/*
 * Binds exam items to rows of a data-binding layout inside a RecyclerViewExtAdapter and sends row
 * and share clicks to one registered listener. Each row's binding gets this adapter as its adapter
 * variable once, when the holder is created. It gets the row's ExamItemModel as its model variable
 * on every bind. onClickItem and onShareClick are public so they can be called with the clicked
 * view and model, and both do nothing until setOnItemClickListener has been called.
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
import com.nd.slp.student.exam.vm.ExamItemModel;

import java.util.List;

public class TermExamAdapter extends RecyclerViewExtAdapter<TermExamAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied, so changes the caller makes to it show up once
     * the adapter is refreshed.
     */
    private final List<ExamItemModel> mData;
    private OnItemClickListener mOnItemClickListener;
    public boolean isUniTest = false;

    public TermExamAdapter(List<ExamItemModel> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_term_exam_item, parent, false);
        // Set once per holder: the adapter is the same for every row, so a rebind only needs to
        // swap the model.
        binding.setVariable(BR.adapter, this);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    @Override
    public int getRealItemViewType(int position) {
        // There is a single view type, so onCreateRealViewHolder ignores viewType.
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

    /**
     * With no listener set, the click is dropped silently, and onShareClick below behaves the same
     * way.
     */
    public void onClickItem(View view, ExamItemModel v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, v);
        }
    }

    public void onShareClick(View view, ExamItemModel v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onShareClick(view, v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ExamItemModel v);

        void onShareClick(View view, ExamItemModel v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
