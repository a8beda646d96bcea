/*
 * Lists quota conditions and marks the one whose business code equals the code given at
 * construction. Each bound row shows the code and name, and its text colour and check icon depend
 * on that match. Tapping the row container passes the condition to the listener set through
 * setOnItemClickListener. The marked code is set only in the constructor, so marking another code
 * needs a new adapter.
 */
package com.nd.slp.res.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.R;
import com.nd.slp.res.listener.ResCenterQuotaListItemListener;

import java.util.List;

public class ResCenterQuotaExtAdapter extends RecyclerViewExtAdapter<ResCenterQuotaExtAdapter.ItemViewHolder>
        implements ResCenterQuotaListItemListener {
    /**
     * Held by reference, so the row count and the rows follow this list.
     */
    private final List<FilterConditions.QuotaCondition> mData;

    private String mQuotaCode;

    public ResCenterQuotaExtAdapter(List<FilterConditions.QuotaCondition> data,
                                    String quotaCode) {
        mData = data;
        this.mQuotaCode = quotaCode;
    }


    @Override
    public ResCenterQuotaExtAdapter.ItemViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // No binding variables are set. Rows are filled by finding views by id in
        // onBindRealViewHolder instead.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_res_center_item_quotas, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder viewHolder, int position) {
        final FilterConditions.QuotaCondition quotaCondition = mData.get(position);
        TextView quotas_name = (TextView) viewHolder.binding.getRoot().findViewById(R.id.quotas_name);
        // Code and name are joined with one space. For example, code "A1" and name "Speed" show as
        // "A1 Speed".
        quotas_name.setText(quotaCondition.getBizCode() + " " + quotaCondition.getName());

        // The match is exact string equality against mQuotaCode. The same test drives the icon
        // below, so the colour and the check mark always agree.
        if (quotaCondition.getBizCode().equals(mQuotaCode)) {
            quotas_name.setTextColor(quotas_name.getContext().getResources().getColor(R.color.slp_main_color));
        } else {
            quotas_name.setTextColor(quotas_name.getContext().getResources().getColor(R.color.slp_color_999999));
        }

        ImageView imageView = (ImageView) viewHolder.binding.getRoot().findViewById(R.id.iv_quotas_selected);
        if (quotaCondition.getBizCode().equals(mQuotaCode)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        final RelativeLayout quotasContainer = (RelativeLayout) viewHolder.binding.getRoot().findViewById(R.id.quotas_container);
        // A fresh click listener is attached on every bind, so a recycled row reports the
        // condition at its current position, not the one it showed first.
        quotasContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(quotasContainer, quotaCondition);
            }
        });

    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * Read both by the row click and by the forwarding onItemClick. The forwarding method skips a
     * null value.
     */
    private ResCenterQuotaListItemListener mOnItemClickListener;

    /**
     * Lets the adapter itself act as a quota listener. With no listener set it does nothing.
     */
    @Override
    public void onItemClick(View itemView, FilterConditions.QuotaCondition model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(itemView, model);
        }
    }

    public void setOnItemClickListener(ResCenterQuotaListItemListener listener) {
        mOnItemClickListener = listener;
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
