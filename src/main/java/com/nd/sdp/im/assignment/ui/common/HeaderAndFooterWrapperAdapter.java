/*
 * Wraps another adapter and adds one footer row after its items while a footer view is set.
 * Positions below the inner count go straight to the inner adapter.
 */
package com.nd.sdp.im.assignment.ui.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an inner adapter's items, then a footer view (such as "loading more") while one is set.
 */
public class HeaderAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer rows use Integer.MAX_VALUE as their view type, the value getItemViewType returns for
     * any position past the inner items.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mFooterView;

    public HeaderAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        // Setting or removing the footer changes the count by one, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        mFooterView = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 inner items and a footer, getItemCount is 6 and position 5 is the
        // footer.
        if (position >= mInnerAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer holder wraps the current mFooterView as it is. It has nothing to bind,
            // which is why onBindViewHolder skips it.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }
}
