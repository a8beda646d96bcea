/*
 * Adapts a list of live classroom item models to a RecyclerViewExtAdapter whose rows are
 * data-bound layouts. Each created row gets the adapter itself as a layout variable, and each bind
 * sets that row's model. Clicks wired in the row layout come back through onClickClassroomItem to
 * whatever listener was set last.
 */
package com.nd.slp.student.study.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.vm.LiveClassroomItemModel;

import java.util.List;

public class LiveClassroomAdapter extends RecyclerViewExtAdapter<LiveClassroomAdapter.ViewHolder> {
    /**
     * Held by reference, so the row count and row contents are read from the caller's list when
     * rows are bound; a change to that list shows only after the adapter is notified.
     */
    private List<LiveClassroomItemModel> mData;

    public LiveClassroomAdapter(List<LiveClassroomItemModel> data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_live_classroom_item, parent, false);
        // Exposes this adapter to the row layout so its click expressions can call
        // onClickClassroomItem.
        binding.setVariable(BR.adapter, this);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // The position indexes mData directly, so it must lie in 0 to size-1.
        holder.binding.setVariable(BR.liveClassroomItemModel, mData.get(position));
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same layout, so a single type 0 is returned.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * With no listener set, the click is dropped.
     */
    public void onClickClassroomItem(View v, LiveClassroomItemModel liveClassroomItemModel) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, liveClassroomItemModel);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, LiveClassroomItemModel liveClassroomItemModel);
    }
}
