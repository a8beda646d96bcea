/*
 * Binds the user's own answers into a RecyclerViewExtAdapter and forwards row clicks and long
 * clicks to listeners set by the hosting screen. Each row's binding gets the adapter itself as its
 * adapter variable and the row's MyAnswerItemModel as myAnswerItem. This lets layout expressions
 * reach onClickMyAnswerItem and onLongClickMyAnswerItem with the clicked view and model. Events
 * that arrive before a listener is set are dropped.
 */
package com.nd.slp.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.vm.MyAnswerItemModel;

import java.util.List;

public class FaqMyAnswersAdapter extends RecyclerViewExtAdapter<FaqMyAnswersAdapter.ViewHolder> {
    private final List<MyAnswerItemModel> mData;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public FaqMyAnswersAdapter(Context context, List<MyAnswerItemModel> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_faq_my_answers_item, parent, false);
        // The adapter is bound once per created row; only the item model changes when the row is
        // rebound.
        binding.setVariable(BR.adapter, this);
        ViewHolder vh = new ViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // Rebinding only swaps the model, so the layout re-evaluates its expressions against the
        // new item.
        holder.binding.setVariable(BR.myAnswerItem, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Does nothing when no click listener has been set.
     */
    public void onClickMyAnswerItem(View view, MyAnswerItemModel myAnswerItemModel) {
        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view ,myAnswerItemModel);
    }

    /**
     * Returns the listener's answer, so the listener decides whether the long click is consumed;
     * without a listener it returns false and the event is not consumed.
     */
    public boolean onLongClickMyAnswerItem(View view, MyAnswerItemModel myAnswerItemModel) {
        if (mOnItemLongClickListener != null) return mOnItemLongClickListener.onItemLongClick(view ,myAnswerItemModel);
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener){
        this.mOnItemLongClickListener = onItemLongClickListener;
    }


    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    /**
     * Receives the tapped view together with the model of that row.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, MyAnswerItemModel myAnswerItemModel);
    }

    /**
     * Returning true reports the long click as handled, which the adapter passes straight back to
     * the view.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, MyAnswerItemModel myAnswerItemModel);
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
}
