/*
 * Shows RecommendStudyItemModel rows in a RecyclerView through data binding, built on
 * RecyclerViewExtAdapter's "real" item callbacks. Each inflated row gets this adapter as its
 * `adapter` variable once, and its `model` is rebound per position. The layout can then call
 * onClickItem, which forwards the view and model to the registered listener.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.model.RecommendStudyItemModel;

import java.util.List;

public class SlpStuSelectRecommendAdapter extends RecyclerViewExtAdapter<SlpStuSelectRecommendAdapter.ItemViewHolder> {

    private final List<RecommendStudyItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public SlpStuSelectRecommendAdapter(List<RecommendStudyItemModel> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent but not attached, as RecyclerView requires. The adapter
        // variable is set here only once per holder because it never changes between binds.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.slp_stu_item_recommend_study,
                parent,
                false);
        binding.setVariable(BR.adapter, this);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder holder, int position) {
        RecommendStudyItemModel model = mData.get(position);
        // Only the model changes between binds; the binding set up in onCreateRealViewHolder is
        // reused.
        holder.binding.setVariable(BR.model, model);
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Called from the bound layout. While no listener is set, taps do nothing.
     */
    public void onClickItem(View view, RecommendStudyItemModel model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, model);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the row's ViewDataBinding so onBindRealViewHolder can set the model without inflating
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ItemViewHolder(View itemView) {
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
        void onItemClick(View view, RecommendStudyItemModel item);
    }
}
