/*
 * Binds a list of LiveClassroomItemModel entries into RecyclerView rows through data binding, with
 * a single row type. Each row binding receives the adapter itself as a variable, so the row layout
 * can reach onClickClassroomItem and onLongClickClassroomItem, which pass the event to an optional
 * OnItemClickListener. The constructor keeps the caller's list reference, so the item count and
 * bound items follow that list.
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

public class LiveClassroomAdapter extends RecyclerViewExtAdapter<LiveClassroomAdapter.ViewHolder> {
    private List<LiveClassroomItemModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public LiveClassroomAdapter(List<LiveClassroomItemModel> data) {
        this.mData = data;
    }


    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_ar_item_classroom, parent, false);
        // The adapter is the same for every row, so it is set once when the holder is created,
        // while the item model changes on every bind because holders are recycled.
        binding.setVariable(BR.adapter, this);
        ViewHolder vh = new ViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindRealViewHolder(final ViewHolder holder, final int position) {
        // The position must be below mData.size(), the same value getRealItemCount reports; a
        // larger index makes List.get throw IndexOutOfBoundsException.
        final LiveClassroomItemModel item = mData.get(position);
        holder.getBinding().setVariable(BR.liveClassroomItemModel,item);

    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }


    /**
     * Public so the row layout, which holds this adapter as its binding variable, can call it;
     * with no listener set the click does nothing.
     */
    public void onClickClassroomItem(View v,LiveClassroomItemModel itemModel){
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v,itemModel);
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
     * Without a listener this returns false, so under Android's long-click contract the long press
     * is not consumed and normal handling continues.
     */
    public boolean onLongClickClassroomItem(View v ,LiveClassroomItemModel itemModel){
        if (mOnItemClickListener != null){
            return mOnItemClickListener.onLongClickClassroomItem(v,itemModel);
        }
        return false;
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

        /**
         * 长按单击列表项目。
         * @param view 被点击的视图。
         * @param liveClassroomItemModel 被长按单击的项目对象。
         */
        boolean onLongClickClassroomItem(View view, LiveClassroomItemModel liveClassroomItemModel);
    }


    /**
     * Keeps the row's binding so onBindRealViewHolder can set variables without inflating again;
     * the binding stays null until setBinding, which onCreateRealViewHolder calls right after
     * construction.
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
