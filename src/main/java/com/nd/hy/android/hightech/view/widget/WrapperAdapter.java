/*
 * Wraps an inner adapter and appends footer views after its rows. Rows keep the inner adapter's
 * positions and view types, and each footer gets its own type so that its holder wraps that exact
 * view.
 */
package com.nd.hy.android.hightech.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's adapter with footer views after its rows.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final List<View> mFooters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public WrapperAdapter(LinearLayoutManager layoutManager, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    public void addFooter(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int rows = mAdapter.getItemCount();
        // Footer types start at Integer.MIN_VALUE and count up. For example, with 10 rows,
        // position 11 gets MIN_VALUE + 1, the second footer; the inner adapter must not use these
        // values.
        return position < rows ? mAdapter.getItemViewType(position) : TYPE_FOOTER + position - rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type in the footer range maps back to a footer index; any other type is passed to the
        // inner adapter.
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            View footer = mFooters.get(viewType - TYPE_FOOTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers need no binding, since their holder already contains the view.
        if (position < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }
}
