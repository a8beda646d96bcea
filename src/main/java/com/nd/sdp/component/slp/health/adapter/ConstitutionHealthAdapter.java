/*
 * RecyclerView adapter that shows constitution-health items through data binding. Each created row
 * gets this adapter bound as its "adapter" variable, so the layout can call onClickItem. Each bind
 * then sets the row's "model" variable to the item at that position. onClickItem forwards to the
 * single listener set through setOnItemClickListener, if one is set.
 */
package com.nd.sdp.component.slp.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel;

import java.util.List;

/**
 * Name: ConstitutionHealthAdapter
 * <p>
 * Description: 体质健康页Adapter
 */

public class ConstitutionHealthAdapter extends RecyclerViewExtAdapter<ConstitutionHealthAdapter.ItemViewHolder> {

    /**
     * Holds the caller's list by reference, so items the caller adds show up after the adapter is
     * notified.
     */
    private final List<ConstitutionHealthItemModel> mData;

    private OnItemClickListener mOnItemClickListener;

    public ConstitutionHealthAdapter(List<ConstitutionHealthItemModel> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_health_item, parent, false);
        // The adapter variable is set once per holder because it is the same for every row; only
        // the model changes on rebind.
        binding.setVariable(BR.adapter, ConstitutionHealthAdapter.this);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(ConstitutionHealthAdapter.ItemViewHolder holder, int position) {
        // Setting model on every bind replaces the item left on a recycled holder.
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public void onClickItem(View v, ConstitutionHealthItemModel item) {
        // A click with no listener set is ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getRealItemViewType(int position) {
        // All rows share view type 0, so any holder can be reused for any position.
        return 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, ConstitutionHealthItemModel item);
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
