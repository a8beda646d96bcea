/*
 * Binds LiveClassroomItemModel entries into RecyclerView rows using a separate history row layout,
 * with a single row type. When a holder is created, its binding receives the adapter as a
 * variable, and each bind sets the row's item model. Clicks reach onClickClassroomItem and go to
 * an optional listener. This adapter offers no long-press path.
 */
package com.nd.slp.activroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.model.LiveClassroomItemModel;

import java.util.List;

public class LiveClassroomHisAdapter extends RecyclerViewExtAdapter<LiveClassroomHisAdapter.ViewHolder> {
    private List<LiveClassroomItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public LiveClassroomHisAdapter(List<LiveClassroomItemModel> data) {
        this.mData = data;
    }


    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_ar_item_classroom_his, parent, false);
        // The adapter is the same for all rows, so it is set once per holder; the item model is
        // set on each bind instead.
        binding.setVariable(BR.adapter, this);
        ViewHolder vh = new ViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindRealViewHolder(final ViewHolder holder, final int position) {
        // The position must be below mData.size(), which getRealItemCount returns; otherwise
        // List.get throws.
        final LiveClassroomItemModel item = mData.get(position);
        holder.getBinding().setVariable(BR.liveClassroomItemModel,item);
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }


    /**
     * Public so the row layout can reach it through its adapter binding variable; with no listener
     * set the click is ignored.
     */
    public void onClickClassroomItem(View v,LiveClassroomItemModel liveClassroomItemModel){
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v,liveClassroomItemModel);
        }
    }

    /**
     * 设置列表项的单击事件。
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * RecyclerView的项目单击接口。
     */
    public interface OnItemClickListener {
        /**
         * 点击列表项目。
         * @param view 被点击的视图。
         * @param liveClassroomItemModel 被点击的项目对象。
         */
        void onItemClick(View view, LiveClassroomItemModel liveClassroomItemModel);
    }


    /**
     * Holds the binding so each bind only updates variables; it is null until setBinding runs,
     * which onCreateRealViewHolder does right after construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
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
