/*
 * Shows a list of TiZhiJianKangItemModel entries through data binding, all with the same layout.
 * The adapter itself is set on each binding when the row is created, so the layout can call
 * onClickItem, and the model for the row's position is set again on every bind. onClickItem passes
 * clicks on to a listener that may or may not be set.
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
import com.nd.sdp.component.slp.student.view.vm.TiZhiJianKangItemModel;

import java.util.List;

public class TiZhiJianKangAdapter extends RecyclerViewExtAdapter<TiZhiJianKangAdapter.ItemViewHolder> {

    private final List<TiZhiJianKangItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public TiZhiJianKangAdapter(List<TiZhiJianKangItemModel> data) {
        super();
        mData = data;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // The adapter variable is bound once per created holder, because it does not change when
        // the holder is reused for another position.
        ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_item_tizhijiankang, parent, false);
        view.setVariable(BR.adapter, this);
        ItemViewHolder viewHolder = new ItemViewHolder(view.getRoot());
        viewHolder.setBinding(view);
        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder holder, int position) {
        TiZhiJianKangItemModel item = mData.get(position);
        // Only the model variable changes between binds, and it is what the layout reads for the
        // row's content.
        holder.getBinding().setVariable(BR.model, item);
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Called from the layout; it does nothing while no listener has been set.
     */
    public void onClickItem(View view, TiZhiJianKangItemModel model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, model);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the binding so that onBindRealViewHolder can set a new model without inflating again.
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
        void onItemClick(View view, TiZhiJianKangItemModel model);
    }
}
