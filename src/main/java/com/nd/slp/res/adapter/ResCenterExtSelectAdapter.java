/*
 * Shows selectable recommendation resources and keeps their selected flags, with an optional cap
 * on how many may be selected at once. The layout receives the adapter both as item listener and
 * as adapter. Plain item clicks are forwarded to an external listener, while image clicks toggle
 * selection here. After each toggle the hosting activity's button is enabled while at least one
 * item stays selected, so the context passed in must be a SlpResSelectRecommendActivity or the
 * cast throws.
 */
package com.nd.slp.res.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.SlpResSelectRecommendActivity;
import com.nd.slp.res.listener.ResCenterSelectListItemListener;
import com.nd.slp.res.vm.ResourceSelectItemModel;

import java.util.List;

public class ResCenterExtSelectAdapter extends RecyclerViewExtAdapter<ResCenterExtSelectAdapter.ItemViewHolder>
        implements ResCenterSelectListItemListener {
    /**
     * The caller's list itself, not a copy. Selection flags are written straight onto its items,
     * so the caller sees them too.
     */
    private final List<ResourceSelectItemModel> mData;
    Context context;
    /**
     * Any value of zero or below, including the default -1, disables the cap.
     */
    private int selectMax = -1;
    public ResCenterExtSelectAdapter(List<ResourceSelectItemModel> data,
                                     Context context) {
        this.context = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.slp_res_center_select_list_item, viewGroup, false);
        binding.setVariable(BR.itemListener, this);
        binding.setVariable(BR.adapter, this);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder viewHolder, int position) {
        ViewDataBinding binding = viewHolder.getBinding();
        ResourceSelectItemModel model = mData.get(position);
        binding.setVariable(BR.model, model);

    }


    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Null until set. Item clicks are then dropped.
     */
    private ResCenterSelectListItemListener mOnItemClickListener;

    @Override
    public void onItemClick(View itemView, ResourceSelectItemModel model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(itemView, model);
        }
    }

    public void onImageItemClick(View view, ResourceSelectItemModel model) {
        // Deselecting first turns the button off, then turns it back on at the first other item
        // still selected. For example, with items 2 and 5 selected, deselecting 2 finds 5 and
        // leaves the button on.
        if (model.isSelected()) {
            model.setSelected(false);
            ((SlpResSelectRecommendActivity)context).setButton(false);
            for (int i = 0; i < mData.size(); i++){
                if(mData.get(i).isSelected()){
                    ((SlpResSelectRecommendActivity)context).setButton(true);
                    break;
                }
            }
        } else {
            // With selectMax 3 and three items already selected, the count reaches 3, a short
            // toast is shown, and the tapped item stays unselected with the button untouched.
            if (selectMax > 0){
                int count = 0;
                for (ResourceSelectItemModel itemModel : mData){
                    if (itemModel.isSelected()) {
                        count ++;
                    }
                }
                if (count >= selectMax) {
                    ToastUtil.showShort(R.string.slp_res_recommend_reached_limit);
                    return;
                }
            }
            // Selection runs only after the cap check passes, so the button is always enabled once
            // an item is selected.
            model.setSelected(true);
            ((SlpResSelectRecommendActivity)context).setButton(true);

        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    public void setOnItemClickListener(ResCenterSelectListItemListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public int getRealItemViewType(int position) {
        return 0;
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
