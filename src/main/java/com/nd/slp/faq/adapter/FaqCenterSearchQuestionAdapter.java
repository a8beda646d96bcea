/*
 * Lists FAQ question search results, showing each item's title and answer count, and opens the
 * question detail screen when a row is tapped. The caller fills and empties the list through
 * addAll and clear. Neither method notifies the RecyclerView, so the caller must request a refresh
 * after changing the data.
 */
package com.nd.slp.faq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.faq.FaqCenterActivity;
import com.nd.slp.faq.FaqQuestionDetailActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.network.bean.SearchQuestionItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名: FaqCenterSearchQuestionAdapter
 */

public class FaqCenterSearchQuestionAdapter extends RecyclerView.Adapter<FaqCenterSearchQuestionAdapter.ItemViewHolder> {
    /**
     * Starts empty and is only ever changed in place by addAll and clear, never reassigned.
     */
    private List<SearchQuestionItemBean> mData = new ArrayList<>();
    private Context mContext;

    public FaqCenterSearchQuestionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_faq_center_search_question_item, parent, false);
        ItemViewHolder vh = new ItemViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null or empty title shows as blank; the answer count is inserted into the
        // slp_faq_center_answer_num format string.
        final SearchQuestionItemBean bean = mData.get(position);
        ((TextView) holder.binding.getRoot().findViewById(R.id.question_title))
                .setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        ((TextView) holder.binding.getRoot().findViewById(R.id.answer_num))
                .setText(String.format(mContext.getString(R.string.slp_faq_center_answer_num), bean.getAnswer_num()));
        // The tapped id is written to the static field FaqCenterActivity.SELECTED_QUESTION_ID, and
        // that same value is passed to the detail screen's intent.
        holder.binding.getRoot().setOnClickListener(v -> {
            FaqCenterActivity.SELECTED_QUESTION_ID = bean.getQuestion_id();
            mContext.startActivity(FaqQuestionDetailActivity.getIntent(mContext, FaqCenterActivity.SELECTED_QUESTION_ID));
        });
    }

    public void addAll(List<SearchQuestionItemBean> list) {
        mData.addAll(list);
    }

    public void clear() {
        // clear holds the list's monitor while emptying it; addAll takes no lock.
        synchronized (mData) {
            mData.clear();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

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
}
