/*
 * Backs a RecyclerView showing a follow-up question's detail as a mixed list of question and
 * answer rows, all held in one shared list of observable models. getItemViewType picks the row
 * type from each model's runtime class. onCreateViewHolder inflates the matching data-binding
 * layout and attaches a new handler. onBindViewHolder hands the model at that position to the
 * layout's questionItem or answerItem variable. Answer layouts also receive the adapter itself, so
 * an accept action in the layout calls onClickAccept, which forwards to whichever listener was set
 * last.
 */
package com.nd.slp.student.faq.adapter;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.slp.student.faq.BR;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.handler.AnswerItemHandler;
import com.nd.slp.student.faq.handler.QuestionItemHandler;
import com.nd.slp.student.faq.vm.AnswerItemModel;
import com.nd.slp.student.faq.vm.QuestionItemModel;

import java.util.List;

/**
 * Faq 追问详情adapter
 */
public class FaqQuestionDetailAdapter extends RecyclerView.Adapter<FaqQuestionDetailAdapter.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder; they must differ from each other and from the 0 returned for other models.
     */
    private static final int QUESTION_VIEW = 1;
    private static final int ANSWER_VIEW = 2;

    /**
     * Kept by reference, not copied, so edits the caller makes to this list are what the adapter
     * shows once it is notified.
     */
    private final List<BaseObservable> mData;
    private OnAcceptClickListener mOnAcceptClickListener;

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

    public FaqQuestionDetailAdapter(List<BaseObservable> items) {
        mData = items;
    }

    @Override
    public FaqQuestionDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;

        switch (viewType) {
            case QUESTION_VIEW:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.faq_question_detail_question_item, parent, false);
                binding.setVariable(BR.handler, new QuestionItemHandler());
                break;

            case ANSWER_VIEW:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.faq_question_detail_answer_item, parent, false);
                binding.setVariable(BR.handler, new AnswerItemHandler());
                // Lets the answer layout call onClickAccept on this adapter; question rows get no
                // such reference.
                binding.setVariable(BR.adapter, this);
                break;

        }

        ViewHolder holder = null;

        if (binding != null) {
            holder = new ViewHolder(binding.getRoot());
            holder.setBinding(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(FaqQuestionDetailAdapter.ViewHolder holder, int position) {
        // Branches on the type fixed when the holder was created, so the variable set here matches
        // the layout that was inflated for it.
        switch (holder.getItemViewType()) {
            case QUESTION_VIEW:
                holder.binding.setVariable(BR.questionItem, mData.get(position));
                break;

            case ANSWER_VIEW:
                holder.binding.setVariable(BR.answerItem, mData.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // AnswerItemModel is tested first, so a model that is an instance of both classes is shown
        // as an answer row.
        if (mData.get(position) instanceof AnswerItemModel) {
            return ANSWER_VIEW;
        } else if (mData.get(position) instanceof QuestionItemModel) {
            return QUESTION_VIEW;
        } else {
            return 0;
        }
    }

    public void onClickAccept(View view, AnswerItemModel model) {
        // With no listener set, accept clicks are dropped without effect.
        if (mOnAcceptClickListener != null) {
            mOnAcceptClickListener.onAcceptClick(view, model);
        }
    }

    public void setOnAcceptClickListener(OnAcceptClickListener listener) {
        this.mOnAcceptClickListener = listener;
    }

    public interface OnAcceptClickListener {
        void onAcceptClick(View view, AnswerItemModel model);
    }
}
