// Stands in for the app2m recycler-view extension (com.app2m.widget.recyclerview, not served): an adapter of the "real"
// items that can show a loading footer after them.
package com.app2m.widget.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewExtAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private boolean mHasFooter;

    public abstract RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRealViewHolder(VH holder, int position);

    public abstract int getRealItemCount();

    public int getRealItemViewType(int position) {
        return 0;
    }

    /** Shows the loading footer after the items. */
    public void setDefaultFooterView() {
        if (!mHasFooter) {
            mHasFooter = true;
            notifyItemInserted(getRealItemCount());
        }
    }

    public void removeFooterView() {
        if (mHasFooter) {
            mHasFooter = false;
            notifyItemRemoved(getRealItemCount());
        }
    }

    public boolean hasFooterView() {
        return mHasFooter;
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + (mHasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mHasFooter && position == getRealItemCount() ? TYPE_FOOTER : getRealItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateRealViewHolder(parent, viewType);
        }
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindRealViewHolder((VH) holder, position);
        }
    }
}
