/*
 * Lists teachers to choose from, binding each SelectTeacherItemModel in the shared list to one
 * data-binding row. Every row also gets the adapter itself as its adapter variable. A tap handled
 * in the layout calls onClickTeacherItem with that row's model, which forwards it to the listener
 * set through setOnItemClickListener.
 */
package com.nd.slp.student.faq.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.slp.student.faq.BR;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.vm.SelectTeacherItemModel;

import java.util.List;

/**
 * Faq 选择老师adapter
 */
public class FaqSelectTeacherAdapter extends RecyclerView.Adapter<FaqSelectTeacherAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in; the item count and the bound models come straight
     * from it.
     */
    private final List<SelectTeacherItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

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

    public FaqSelectTeacherAdapter(List<SelectTeacherItemModel> items) {
        mData = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.faq_select_teacher_item, parent, false);
        // Set once per holder at creation because it never changes; only teacherItem is rebound as
        // holders are reused.
        binding.setVariable(BR.adapter, this);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setVariable(BR.teacherItem, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void onClickTeacherItem(View view, SelectTeacherItemModel model) {
        // Taps before a listener is set, or after it is set to null, are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, model);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SelectTeacherItemModel model);
    }
}
