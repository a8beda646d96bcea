/*
 * Feeds a RecyclerViewExtAdapter with the user's own question rows, each bound through data
 * binding to one QuestionItemModel. Only the base class's "real" hooks are implemented here: one
 * layout and one view type for every row, with the model at the given position set as the
 * questionItem variable. Each holder wires click and long-click on its container view once, at
 * creation. Those callbacks read the adapter position and the current listener fields at the
 * moment of the click.
 */
package com.nd.slp.student.faq.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.student.faq.BR;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.adapter.listener.OnRecyclerViewItemClickListener;
import com.nd.slp.student.faq.adapter.listener.OnRecyclerViewLongItemClickListener;
import com.nd.slp.student.faq.vm.QuestionItemModel;

import java.util.List;

/**
 * Faq 我的问题列表adapter
 */
public class FaqQuestionListMineAdapter extends RecyclerViewExtAdapter<FaqQuestionListMineAdapter.ViewHolder> {
    private final List<QuestionItemModel> mData;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);

            // The row layout must contain a view with id container, because both click handlers
            // attach to it rather than to the whole row.
            View containerView = itemView.findViewById(R.id.container);

            containerView.setOnLongClickListener(view -> {
                if (mOnLongItemClickListener != null) {
                    // The position is read at click time, so it follows the row's current place
                    // after insertions or removals, not where it was when the holder was made.
                    mOnLongItemClickListener.onLongItemClick(view, getAdapterPosition());
                }
                // Returning true consumes the long press, so releasing it does not also fire the
                // plain click listener.
                return true;
            });

            containerView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, getAdapterPosition());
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

    public FaqQuestionListMineAdapter(List<QuestionItemModel> items) {
        mData = items;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.faq_question_mine_item, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        holder.binding.setVariable(BR.questionItem, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same layout, so one type code is enough.
        return 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.mOnLongItemClickListener = listener;
    }
}
