/*
 * Creates one data-bound slp_res_record_detail row per holder. On each bind it sets that
 * position's UserProgressModel as the layout's model and applies it at once. The list is the
 * caller's own; the adapter reads it without copying.
 */
package com.nd.slp.res.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.vm.UserProgressModel;

import java.util.List;

/**
 * The students of one recommended resource, one slp_res_record_detail row each with the student's
 * progress.
 */
public class ResRecordDetailAdapter extends RecyclerView.Adapter<ResRecordDetailAdapter.ViewHolder> {

    private final List<UserProgressModel> data;

    public ResRecordDetailAdapter(List<UserProgressModel> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_res_record_detail, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding right away means a recycled row shows this student's progress before it is
        // drawn.
        holder.binding.setVariable(BR.model, data.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing, and onBindViewHolder is then never
        // called.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
