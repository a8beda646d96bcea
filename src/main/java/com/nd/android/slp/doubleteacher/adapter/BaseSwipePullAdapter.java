package com.nd.android.slp.doubleteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.view.recyclerview.BaseHolder;
import com.nd.android.slp.doubleteacher.view.recyclerview.ViewHolder;
import com.nd.sdp.slp.sdk.teacer.intf.OnPartRepeatClickListener;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

import java.util.List;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

/**
 * Base for a list with an optional header row before the data rows. The view type -2 marks the
 * header and -1 the footer.
 */
public abstract class BaseSwipePullAdapter<T> extends RecyclerViewExtAdapter<BaseHolder> {
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected List<T> mList;
    private boolean hasHeader = false;
    private boolean hasFooter = false;

    // 0 = pull up to load more, 1 = loading, 2 = no more data, 3 = load failure
    private int loadMoreStatus = 0;
    private int toLoadMoreTipId = R.string.slp_tip_pullup_to_load_more;
    private int loadingMoreTipId = R.string.slp_tip_loading_more;
    private int noMoreDataTipId = R.string.slp_tip_no_data;
    private int loadDataFailure = R.string.slp_tip_load_data_failure;
    private OnItemClickListener mItemClickListener;
    private OnPartRepeatClickListener mItemClickInternalListener = new OnPartRepeatClickListener() {
        @Override
        public void onNormalClick(View view) {
            // The item position is stored in the view's tag
            int position = (Integer) view.getTag();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        }
    };

    public BaseSwipePullAdapter(Context context, List<T> mList) {
        super();
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * get list load state
     */
    public int getLoadDataState() {
        return loadMoreStatus;
    }

    /**
     * setting data
     */
    public void resetDatas(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * whether an item click listener is set
     */
    public boolean hasOnItemClickListener() {
        return mItemClickListener != null;
    }

    /**
     * setting container each item click event listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public final BaseHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // The header view comes from onCreateHeaderView, which returns null by default. A subclass
        // that enables the header must override it.
        LogUtil.d(TAG, "BaseHolder onCreateViewHolder");
        // -2 is the header view type, -1 the footer view type
        View view = null;
        switch (viewType) {
            case -2:
                view = onCreateHeaderView(parent);
                break;
            case -1:
                view = onCreateFooterView(parent);
                break;
            default:
                view = onCreateItemView(parent, viewType);
                break;
        }
        return new BaseHolder(view, viewType);
    }

    @Override
    public void onBindRealViewHolder(BaseHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case -2:
                onBindHeaderViewHolder(holder.getViewHolder(), position);
                break;
            case -1:
                onBindFooterViewHolder(holder.getViewHolder(), position);
                break;
            default:
                // Setting the internal user-click event
                ViewHolder viewHolder = holder.getViewHolder();
                // This is the adapter position, header included. It lets the shared listener
                // report which row was clicked without one listener per row.
                viewHolder.getConvertView().setTag(position);
                viewHolder.getConvertView().setOnClickListener(mItemClickInternalListener);
                onBindItemViewHolder(viewHolder, position);
                break;
        }

    }

    @Override
    public int getRealItemCount() {
        // The count is the header plus the data rows; no footer row is counted. A null or empty
        // list gives 1 with a header and 0 without.
        int itemCount = 0;
        if (hasHeader) {
            itemCount += 1;
        }

        if (!EmptyUtil.isEmpty(mList)) {
            itemCount += mList.size();
        }

        return itemCount;
    }

    public T getItem(int position) {
        // Converts an adapter position to a data index, e.g. position 3 with a header reads
        // mList.get(2).
        if (hasHeader) {
            position--;
        }
        return mList == null ? null : mList.get(position);
    }

    /**
     * returns -2 for the header at position 0, otherwise the type given by getDataItemViewType
     */
    @Override
    public final int getRealItemViewType(int position) {
        // The header always takes position 0. Every other position goes to getDataItemViewType
        // with its adapter position, not its data index.
        if (hasHeader && position == 0) {
            return -2;
        }
        if (hasFooter && (position + 1) == getItemCount()) {
            return 0;
        }
        return getDataItemViewType(position);
    }

    /**
     * this interface can produce different subviews of the list
     */
    public int getDataItemViewType(int position) {
        return 0;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    /**
     * manually set the header, need to reset Adapter data when calling on the UI main thread again
     */
    public void setHeader(boolean header) {
        // No refresh is triggered here. Call this on the main thread and then reset or notify the
        // adapter, or the item count and positions will disagree with what is shown.
        this.hasHeader = header;
    }


    public boolean hasLoadMore() {
        return hasFooter;
    }

    /**
     * the footer is always disabled; the argument is ignored
     */
    public void setLoadMore(boolean loadMore) {
        this.hasFooter = false;
    }

    /**
     * change the load status and refresh the list
     */
    public void changeMoreStatus(int status) {
        // Refreshes the whole list so the status text is rebound. It also clears the footer flag
        // on every call.
        loadMoreStatus = status;
        hasFooter = false;
        notifyDataSetChanged();
    }

    /**
     * get the current load state
     */
    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }


    // =========================================== Header ===========================================

    /**
     * subclasses can add an additional Header by overriding this method
     */
    public View onCreateHeaderView(ViewGroup parent) {
        return null;
    }

    /**
     * ADD Header data refresh
     */
    protected void onBindHeaderViewHolder(ViewHolder holder, int position) {

    }

    // =========================================== FOOTER ===========================================

    public View onCreateFooterView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.slp_double_teacher_layout_recyclerview_footer, parent, false);
    }

    /**
     * ADD Footer data refresh
     */
    protected void onBindFooterViewHolder(ViewHolder holder, int position) {
        // Status values other than 0 to 3 leave the footer view as it was.
        switch (getLoadMoreStatus()) {
            case 0:
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message)
                        .setText(toLoadMoreTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.get(R.id.load_progress).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_message)
                        .setText(loadingMoreTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message)
                        .setText(noMoreDataTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(loadDataFailure);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid, header and footer rows span the full width and every data row takes one span.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == -2 || getItemViewType(position) == -1) ? gridManager
                            .getSpanCount() : 1;
                }
            });
        }
    }

    // ============================= For the sub-APP-specific development ==============================

    /**
     * set the string resource shown for a load state
     *
     * @param tipState 0 = pull up to load more, 1 = loading more, 2 = no more data
     */
    public void setTipId(int tipState, int tipId) {
        // Only states 0 to 2 can be overridden. State 3 and any other value are ignored.
        switch (tipState) {
            case 0:
                toLoadMoreTipId = tipId;
                break;
            case 1:
                loadingMoreTipId = tipId;
                break;
            case 2:
                noMoreDataTipId = tipId;
                break;
        }

    }
    /**
     * Takes a data index and shifts it past the header before notifying, e.g. data index 0 becomes
     * adapter position 1.
     */
    public void notifyItemDelete(int position) {
        if (hasHeader) {
            this.notifyItemRemoved(position + 1);
        } else {
            this.notifyItemRemoved(position);
        }
        // The rows below move up one, so they are bound again to carry their new positions as tags.
        int start = hasHeader ? position + 1 : position;
        this.notifyItemRangeChanged(start, getItemCount() - start);
    }

    /**
     * create the item view for the given view type
     */
    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    /**
     * bind the data of an item
     */
    public abstract void onBindItemViewHolder(ViewHolder holder, int position);

    // =========================================================================================
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
