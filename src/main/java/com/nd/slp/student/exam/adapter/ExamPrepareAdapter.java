/*
 * Binds each ExamPrepareItemModel in the list to one data-bound slp_exam_prepare_item row. The
 * list is kept by reference, so changes the caller makes to it show once the adapter is notified.
 */
package com.nd.slp.student.exam.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.SlpExamPrepareItemBinding;
import com.nd.slp.student.exam.vm.ExamPrepareItemModel;

import java.util.List;

/**
 * The exam preparation page's rows: the paper's description, then one row for each of its parts.
 */
public class ExamPrepareAdapter extends RecyclerView.Adapter<ExamPrepareAdapter.ViewHolder> {

    private final List<ExamPrepareItemModel> mData;

    public ExamPrepareAdapter(List<ExamPrepareItemModel> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SlpExamPrepareItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_exam_prepare_item, parent, false);
        // There is only one view type, so viewType is ignored and every row uses the same layout.
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setModel(mData.get(position));
        // Applies the model at once instead of on the next frame, so the row has its new content
        // when RecyclerView measures it.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the binding, so onBindViewHolder can set a new model without looking up
         * views again.
         */
        private final SlpExamPrepareItemBinding binding;

        ViewHolder(SlpExamPrepareItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
