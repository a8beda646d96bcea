/*
 * Lists the user's own questions as data-bound rows inside a RecyclerViewExtAdapter, which this
 * class fills through its onCreateRealViewHolder, onBindRealViewHolder, getRealItemViewType and
 * getRealItemCount methods. Each holder wires click and long-click listeners on its container view
 * once, when it is created. Those listeners read the adapter's listener fields when fired and pass
 * the holder's adapter position, so listeners set later still take effect.
 */
package com.nd.slp.faq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.adapter.listener.OnRecyclerViewItemClickListener;
import com.nd.slp.faq.adapter.listener.OnRecyclerViewLongItemClickListener;
import com.nd.slp.faq.vm.QuestionItemModel;

import java.util.List;

/**
 * ================================================
 * 提问 － 「我的问答」列表Adapter
 * ================================================
 */

public class FaqQuestionListMineAdapter extends RecyclerViewExtAdapter<FaqQuestionListMineAdapter.ViewHolder> {
    /**
     * Shared with the caller by reference; both the row count and the bound models come straight
     * from it.
     */
    private final List<QuestionItemModel> mData;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;


    public FaqQuestionListMineAdapter(List<QuestionItemModel> data) {
        mData = data;
    }


    @SuppressWarnings("WeakerAccess")
    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a view with id container, because both listeners are
            // attached to it rather than to the whole item view.
            final View view = itemView.findViewById(R.id.container);

            view.setOnLongClickListener(v -> {
                if (mOnLongItemClickListener != null){
                    // getAdapterPosition is read at event time, so it reflects moves made since
                    // binding; it can be RecyclerView.NO_POSITION while layout updates are
                    // pending.
                    mOnLongItemClickListener.onLongItemClick(v ,getAdapterPosition());
                }
                // Returning true consumes the long press even when no listener is set, so the
                // press does not also count as a normal click.
                return true;
            });

            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v ,getAdapterPosition());
                }
            });
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_faq_question_mine_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(final ViewHolder holder, final int position) {
        // Only the model variable changes per bind; the click wiring was done once in the holder
        // constructor.
        holder.binding.setVariable(BR.questionItem, mData.get(position));
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mOnItemClickListener = onRecyclerViewItemClickListener;
    }


    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener onRecyclerViewLongItemClickListener) {
        mOnLongItemClickListener = onRecyclerViewLongItemClickListener;
    }
}
