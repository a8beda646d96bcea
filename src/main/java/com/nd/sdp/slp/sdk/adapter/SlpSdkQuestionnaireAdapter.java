/*
 * Displays a list of questionnaire item models in a RecyclerView using data binding and passes
 * item clicks and long clicks to listeners the caller can set. When a row is created, one binding
 * is inflated for it and the adapter itself is set on that binding. When a row is bound, the model
 * at that position is set on the same binding. The two handler methods pass a view and a model on
 * to whichever listener is set, so all click logic lives outside the adapter.
 */
package com.nd.sdp.slp.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.vm.SlpSdkQuestionnaireItemModel;

import java.util.List;

/**
 *  我的问卷
 */
public class SlpSdkQuestionnaireAdapter extends RecyclerViewExtAdapter<SlpSdkQuestionnaireAdapter.ViewHolder> {
    /**
     * The constructor stores the list as given, without copying it, so a caller's later edits
     * change getRealItemCount and what onBindRealViewHolder reads; a null list throws on the first
     * size call.
     */
    private final List<SlpSdkQuestionnaireItemModel> mData;

    /**
     * Both listeners start null and may stay null; the handler methods check for null before each
     * call.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_sdk_my_question_item, parent, false);
        // The adapter is set once for each created holder, not on every bind, so it must not
        // depend on the row's position.
        binding.setVariable(BR.adapter, this);

        ViewHolder holder = new ViewHolder(binding.getRoot());
        // Keeping the binding on the holder lets each bind set only the new model, without
        // inflating the layout again.
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // The position must lie in 0..mData.size()-1; for a list of 3 items, positions 0, 1 and 2
        // are valid and List.get throws for any other.
        holder.binding.setVariable(BR.myQuestionItem, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row has the single view type 0, so all holders come from the same layout and any
        // holder can be reused for any position.
        return 0;
    }

    public SlpSdkQuestionnaireAdapter(List<SlpSdkQuestionnaireItemModel> data) {
        this.mData = data;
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

    public void onClickMyQuestionItem(View view, SlpSdkQuestionnaireItemModel model) {
        // With no listener set, a click does nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, model);
        }
    }

    public boolean onLongClickMyQuestionItem(View view, SlpSdkQuestionnaireItemModel model) {
        // Returns the listener's result, or false when no listener is set.
        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemLongClick(view, model);
        }

        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SlpSdkQuestionnaireItemModel item);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, SlpSdkQuestionnaireItemModel item);
    }
}
