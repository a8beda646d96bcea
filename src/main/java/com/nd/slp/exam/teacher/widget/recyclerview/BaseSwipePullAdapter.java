/*
 * Adapter base for lists with an optional header row above the data rows and a footer whose text
 * and progress indicator follow a load-more status. Creation and binding both dispatch on view
 * type. Type -2 goes to the header hooks, -1 to the footer hooks, and any other type to the
 * abstract item hooks. Each view is wrapped in a BaseHolder whose ViewHolder is passed to the
 * hooks. Adapter positions count the header, so with a header a data index is one less, and
 * getItem and notifyItemDelete apply that shift. Item rows carry their adapter position as a tag
 * and share one click listener, which forwards taps to the listener set through
 * setOnItemClickListener.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.exam.teacher.intf.OnPartRepeatClickListener;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * 扩展自RecyclerViewExtAdapter，增加了头部和尾部
 * 因为需要在onCreateViewHolder时创建自定义的ViewHolder。所以两者合并.
 * 自定义的ViewHolder类为BaseHolder，基于ViewHolder.
 *
 */
public abstract class BaseSwipePullAdapter<T> extends RecyclerViewExtAdapter<BaseHolder> {
    /**
     * Simple name of the runtime subclass, so log lines name the concrete adapter.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so changes made to it elsewhere appear after the
     * next notify.
     */
    protected List<T> mList;
    private OnItemClickListener mItemClickListener;

    /**
     * 是否有header
     */
    private boolean hasHeader = false;
    /**
     * recyclerview上拉加载更多
     */
    private boolean hasFooter = false;
    /**
     * 加载更多状态 0:准备加载更多 1:更多数据正在加载中 2:没有更多数据了 3:数据加载失败
     */
    private int loadMoreStatus = 0;
    /**
     * 上拉加载更多文本
     */
    private int toLoadMoreTipId = R.string.slp_te_tip_pullup_to_load_more;
    /**
     * 正在加载更多文本
     */
    private int loadingMoreTipId = R.string.slp_te_tip_loading_more;
    /**
     * 没有更多数据文本
     */
    private int noMoreDataTipId = R.string.slp_te_tip_no_data;
    /**
     * 数据加载失败文本
     */
    private int loadDataFailure = R.string.slp_te_tip_load_data_failure;

    @Override
    public final BaseHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d(TAG, "BaseHolder onCreateViewHolder");
        View itemView = null;
        // -2 and -1 are reserved here for header and footer, so item view types from subclasses
        // must avoid them.
        switch (viewType) {
            //Header
            case -2:
                // The default onCreateHeaderView returns null, and RecyclerView.ViewHolder rejects
                // a null item view, so a subclass that calls setHeader(true) must override it.
                itemView = onCreateHeaderView(parent);
                break;
            //Footer
            case -1:
                itemView = onCreateFooterView(parent);
                break;
            //Item
            default:
                itemView = onCreateItemView(parent, viewType);
                break;
        }
        BaseHolder vh = new BaseHolder(itemView, viewType);
        return vh;
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindRealViewHolder(BaseHolder holder, int position) {
        // The type is recomputed from the position, so it follows the header state current at bind
        // time.
        int viewType = getItemViewType(position);
        switch (viewType) {
            //Header
            case -2:
                onBindHeaderViewHolder(holder.getViewHolder(), position);
                break;
            //Footer
            case -1:
                onBindFooterViewHolder(holder.getViewHolder(), position);
                break;
            //Item
            default:
                ViewHolder viewHolder = holder.getViewHolder();
                //设置点击事件
                viewHolder.getConvertView().setTag(position);
                // Set on every bind, so a recycled view always carries the tag of the row it now
                // shows before a click can read it.
                viewHolder.getConvertView().setOnClickListener(mItemClickInternalListener);
                onBindItemViewHolder(viewHolder, position);
                break;
        }
    }

    @Override
    public int getRealItemCount() {
        // One for the header plus the list size; with a header and 5 items this returns 6.
        int ret = 0;
        if (hasHeader) {
            ret += 1;
        }
        if (!EmptyUtil.isEmpty(mList)) {
            ret += mList.size();
        }

        return ret;
    }

    public T getItem(int position){
        // Precondition: position is a data row. Passing the header position gives index -1 and
        // List.get throws, while a null list returns null instead.
        int headerCount = hasHeader ? 1:0;
        int index = position - headerCount;
        return mList==null? null:mList.get(index);
    }

    @Override
    public final int getRealItemViewType(int position) {
        // When enabled, the header is always row 0, ahead of any subclass type.
        if (hasHeader && position == 0) {
            return -2;
        }
        if (hasFooter && position + 1 == getItemCount()) {
            return 0;
        }
        // Subclasses receive the raw adapter position here, header included.
        return getDataItemViewType(position);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public BaseSwipePullAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 是否有Header
     *
     * @return
     */
    public boolean hasHeader() {
        return hasHeader;
    }

    /**
     * 设置Header
     *
     * @param hasHeader
     */
    public void setHeader(boolean hasHeader) {
        // No notify happens here, so the caller must refresh the adapter for the rows to shift by
        // one.
        this.hasHeader = hasHeader;
    }

    /**
     * 是否可以上拉加载更多。
     *
     * @return
     */
    public boolean hasLoadMore() {
        return hasFooter;
    }

    /**
     * 设置是否可以上拉加载更多
     *
     * @param hasLoadMore
     */
    public void setLoadMore(boolean hasLoadMore) {
        this.hasFooter = false;
    }

    public void changeMoreStatus(int status) {
        // Takes one of the four statuses listed at loadMoreStatus. notifyDataSetChanged rebinds
        // all rows, so a bound footer shows the new text.
        loadMoreStatus = status;
        this.hasFooter = false;
        notifyDataSetChanged();
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * 替换数据，重新加载
     *
     * @param list
     */
    public void resetDatas(List<T> list) {
        // Keeps the new list reference and rebinds every row; with null, getItem returns null.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Same value as getLoadMoreStatus.
     */
    public int getLoadDataState() {
        return loadMoreStatus;
    }

    public boolean hasOnItemClickListener() {
        return mItemClickListener != null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 子类如果需要增加Header则覆盖此方法
     *
     * @param parent
     * @return
     */
    public View onCreateHeaderView(ViewGroup parent) {
        return null;
    }

    /**
     * 子类如果需要自定义Footer则覆盖此方法
     *
     * @param parent
     * @return
     */
    public View onCreateFooterView(ViewGroup parent) {
        // Inflates with attachToRoot false so RecyclerView adds the view itself. The layout must
        // contain load_progress and tv_message, which the footer binding looks up.
        return LayoutInflater.from(mContext).inflate(R.layout.slp_te_layout_recyclerview_footer, parent, false);
    }

    /**
     * 子类如果不使用上拉加载，可覆盖此方法自定义footer绑定
     *
     * @param holder
     * @param position
     */
    protected void onBindFooterViewHolder(ViewHolder holder, int position) {
        // Only the message text and the progress visibility differ between statuses. A status
        // outside 0 to 3 leaves the recycled footer as it was last bound.
        switch (getLoadMoreStatus()) {
            //准备加载更多
            case 0:
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(toLoadMoreTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            //更多数据正在加载中
            case 1:
                holder.get(R.id.load_progress).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_message).setText(loadingMoreTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            //没有更多数据了
            case 2:
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(noMoreDataTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            // Load failure shows loadDataFailure, a text that setTipId cannot change.
            case 3:
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(loadDataFailure);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 子类需要覆盖此方法，自定义Header绑定
     *
     * @param holder
     * @param position
     */
    protected void onBindHeaderViewHolder(ViewHolder holder, int position) {

    }

    /**
     * 创建Item View，子类必须实现
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager is read once, at attach time, so a GridLayoutManager set after the
        // adapter is attached gets no span lookup from here.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager)manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Replaces any span lookup already set. Every other type takes one span, so with
                // spanCount 3 a row holds three data items.
                @Override
                public int getSpanSize(int position) {
                    // Header(-2)与Footer(-1)占满整行
                    return (getItemViewType(position) == -2
                            || getItemViewType(position) == -1)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 绑定Item View，子类必须实现
     *
     * @param holder
     * @param position
     */
    public abstract void onBindItemViewHolder(ViewHolder holder, int position);

    /**
     * One listener instance is shared by every item row; the row is identified by the view's tag,
     * not by the listener.
     */
    private OnPartRepeatClickListener mItemClickInternalListener = new OnPartRepeatClickListener() {

        @Override
        public void onNormalClick(View v) {
            // The tag is set as an Integer in onBindRealViewHolder before this listener is
            // attached, so the unboxing finds a value.
            int position = (int)v.getTag();
            // With no listener set, taps are ignored.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        }

    };
    public void setTipId(int type, int textId) {
        // Types 0, 1 and 2 select the ready, loading and no-more-data texts, matching the
        // loadMoreStatus values; any other type is ignored.
        if (type == 0) {
            this.toLoadMoreTipId = textId;
        } else if (type == 1) {
            this.loadingMoreTipId = textId;
        } else if (type == 2) {
            this.noMoreDataTipId = textId;
        }
    }

    public void notifyItemDelete(int position) {
        // position is the index in the list, shifted one past the header. For example, with a
        // header, deleting list index 3 removes adapter row 4.
        if(hasHeader) {
            notifyItemRemoved(position + 1);
        } else {
            notifyItemRemoved(position);
        }
        // The rows below move up one, so they are bound again to carry their new positions as tags.
        int start = hasHeader ? position + 1 : position;
        // In the example above, the range starts at row 4 and spans getItemCount() - 4 rows.
        notifyItemRangeChanged(start, getItemCount() - start);
    }

    /**
     * 子类重载这个方法返回对应的ViewType
     * @param position
     * @return
     */
    public int getDataItemViewType(int position) {
        // Default single item type 0. Overrides must not return -2 or -1, which creation and
        // binding treat as header and footer.
        return 0;
    }

}
