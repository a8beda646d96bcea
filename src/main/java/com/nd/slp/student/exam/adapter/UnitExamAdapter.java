/*
 * Shows a list of ExamItemModel rows in a RecyclerView through data binding and routes row taps to
 * one listener. Each row binding created here is given this adapter, and each bind gives it the
 * model at that position. The row's click listener then calls onClickItem, which passes the tap to
 * the registered listener. The list is kept by reference, so the caller and the adapter share it.
 */
package com.nd.slp.student.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.SlpUnitExamItemBinding;
import com.nd.slp.student.exam.vm.ExamItemModel;

import java.util.List;

/**
 * Unit exam list adapter. Each row's layout gets this adapter and its ExamItemModel, so a tap on the
 * row calls onClickItem.
 */
public class UnitExamAdapter extends RecyclerViewExtAdapter<UnitExamAdapter.ViewHolder> {

    /**
     * Row count and row models are read from this list on each call; it is stored as passed in,
     * not copied.
     */
    private final List<ExamItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public UnitExamAdapter(List<ExamItemModel> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        SlpUnitExamItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_unit_exam_item, parent, false);
        // Set once per created row, since the adapter is the same for every position; the model
        // changes when the row is reused.
        binding.setAdapter(this);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // A reused holder gets the model for its new position, and the binding schedules a rebind
        // of its views.
        holder.binding.setModel(mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final SlpUnitExamItemBinding binding;

        ViewHolder(SlpUnitExamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Reached from the row binding's click listener with that row's model; with no listener
     * registered the tap is ignored.
     */
    public void onClickItem(View view, ExamItemModel model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, model);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ExamItemModel model);
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null turns click handling
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
