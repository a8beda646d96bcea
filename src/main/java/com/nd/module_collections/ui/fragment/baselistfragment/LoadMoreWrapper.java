/*
 * Wraps any RecyclerView adapter and adds one footer row after its items. The footer's text and
 * behaviour come from mLoadStatus. A caller sets status 0 to ask for another page. Binding the
 * footer in that state fires OnLoadMoreListener once. The caller then reports the outcome through
 * setLoadStatus, and every status change rebinds the footer. Only full refreshes and range changes
 * on the inner adapter are forwarded to this wrapper.
 */
package com.nd.module_collections.ui.fragment.baselistfragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;

/**
 * Wraps a list adapter with a footer row that asks for the next page when it comes into view.
 * Status 0: more may follow (the footer shows loading and requests the next page); 2: no more;
 * 3: the last request failed (a tap on the footer tries again).
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * getItemViewType returns this value only for the one position just past the inner items.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private final RecyclerView.Adapter mInnerAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Besides the documented statuses, 1 means a request is in flight. Starting at 2 means no page
     * is requested until a caller sets 0.
     */
    private int mLoadStatus = 2;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Changes that the screens announce on the wrapped adapter redraw the list.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadStatus(int status) {
        mLoadStatus = status;
        // The footer is always the last position, so this rebinds only the footer row.
        notifyItemChanged(getItemCount() - 1);
    }

    public void notifyInnerAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 inner items, positions 0 to 9 go to the inner adapter and position 10 is the
        // footer.
        return position == mInnerAdapter.getItemCount() ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_list_footer, parent, false);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        android.widget.TextView text = (android.widget.TextView) holder.itemView.findViewById(R.id.tv_footer);
        // Clears any retry listener left from an earlier bind, so only status 3 makes the footer
        // tappable.
        holder.itemView.setOnClickListener(null);
        if (mLoadStatus == 0) {
            text.setText(R.string.collections_loading);
            // An empty inner list never triggers a request. Setting status 1 before the call means
            // rebinding the footer does not request the same page again.
            if (mOnLoadMoreListener != null && mInnerAdapter.getItemCount() > 0) {
                mLoadStatus = 1;
                mOnLoadMoreListener.onLoadMoreRequested();
            }
        } else if (mLoadStatus == 3) {
            text.setText(R.string.collections_load_failed_retry);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back to 0 rebinds the footer through notifyItemChanged, and that bind
                    // sends the request again.
                    setLoadStatus(0);
                }
            });
        } else if (mLoadStatus == 2) {
            // With no more pages, the footer shows "no more" below items or the empty text when
            // the list has nothing.
            text.setText(mInnerAdapter.getItemCount() > 0 ? R.string.collections_no_more : R.string.collections_empty_text);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + 1;
    }
}
