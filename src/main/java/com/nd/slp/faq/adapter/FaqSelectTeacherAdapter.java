/*
 * Shows selectable teachers as data-bound rows and reports the tapped teacher's model to one
 * OnItemClickListener. Each row's binding holds this adapter and its SelectTeacherItemModel, so
 * the layout can call onClickTeacherItem with the item it shows.
 */
package com.nd.slp.faq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.vm.SelectTeacherItemModel;

import java.util.List;

/**
 * ================================================
 * 提问 － 选择老师界面适配器
 * ================================================
 */

public class FaqSelectTeacherAdapter extends RecyclerView.Adapter<FaqSelectTeacherAdapter.ViewHolder> {

    /**
     * Caller-owned list, read by reference for both binding and item count.
     */
    private final List<SelectTeacherItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public FaqSelectTeacherAdapter(List<SelectTeacherItemModel> data) {
        mData = data;
    }


    @SuppressWarnings("WeakerAccess")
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding teacherBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_faq_select_teacher_item, parent, false);
        // Set once at inflate time because it is the same for every row; only the teacher item
        // variable is rebound in onBindViewHolder.
        teacherBinding.setVariable(BR.adapter, this);
        ViewHolder viewHolder = new ViewHolder(teacherBinding.getRoot());
        viewHolder.setBinding(teacherBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.binding.setVariable(BR.teacherItem, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Hands the listener the model itself rather than a position, so the result does not depend on
     * where the row sits when tapped. Taps made before a listener is set are dropped.
     */
    public void onClickTeacherItem(View view, SelectTeacherItemModel itemModel){
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view,itemModel);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * Single callback set through setOnItemClickListener; a later call replaces the earlier
     * listener.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, SelectTeacherItemModel itemModel);
    }
}
