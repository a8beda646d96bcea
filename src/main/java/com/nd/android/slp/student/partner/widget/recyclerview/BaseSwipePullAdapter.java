/*
 * Base adapter that lays out an optional header row at position 0, then the data rows of mList,
 * then an optional load-more footer as the last row. getItemViewType picks each row's type, and
 * onCreateViewHolder and onBindViewHolder send each type to its own overridable hook; subclasses
 * supply onCreateItemView and onBindItemViewHolder. The footer follows loadMoreStatus:
 * changeMoreStatus records the status and also turns the footer off for STATUS_NO_MORE_DATA, so
 * the row count and the footer text change together. Clicks on data rows reach the item listeners
 * through the position stored as each row view's tag.
 */
package com.nd.android.slp.student.partner.widget.recyclerview;

import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

/**
 * 一.不要再在 Adapter 中对布局文件进行操作，直接交给 ViewHolder 来操作<br>
 * 1.1 布局文件中需要显示状态的控件需要定义指定的item id，<br>
 * 1.2 如果有加载更多的 footer,可以继承该类，覆写 onCreateFooterView 方法 <br>
 * 二.重写对应抽象方法<br>
 * 2.1 onCreateItemView(ViewGroup parent, int viewType)<br>
 * 2.2 onBindItemViewHolder(ViewHolder holder, int position)<br>
 * 2.3 如果有加载更多的 footer,可以继承该类，覆写 onCreateFooterView 方法，以及onBindFooterViewHolder(ViewHolder
 * holder, int position);<br>
 * 2.3.1 :修改footer 文字提示：<br>
 * 1):需先调用mAdapter.setFooter(true);
 * mAdapter.setTipId(RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE, R.string.xxxxx) <br>
 * 2):调用mAdapter.changeMoreStatus(RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE)<br>
 * 2.4 在页面加载完成之后(不是全部数据,是单次加载数据)，请调用 {@link BaseSwipePullAdapter#changeMoreStatus(int)} 方法，把
 * 加载状态设为 {@link RecyclerViewConstant#STATUS_TO_LOAD_MORE}<br>
 * 2.5 在去到最后一页时(没有数据可以加载了)，请调用 {@link BaseSwipePullAdapter#changeMoreStatus(int)} 方法，把 加载状态设为
 * {@link RecyclerViewConstant#STATUS_NO_MORE_DATA}。
 */
public abstract class BaseSwipePullAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Log tag taken from the runtime class, so subclasses log under their own name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    /**
     * Backing data. It may be null, which getItemCount and getItem treat as no rows; resetDatas
     * swaps the reference and clearDatas empties the list in place.
     */
    protected List<T> mList;
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    /*为加载更多时的状态*/
    private int loadMoreStatus = RecyclerViewConstant.STATUS_TO_LOAD_MORE;
    /**
     * String resources shown by onBindFooterViewHolder, one for each load-more status; setTipId
     * replaces one of them.
     */
    private int toLoadMoreTipId = R.string.slp_student_tip_pullup_to_load_more;
    private int loadingMoreTipId = R.string.slp_student_tip_loading_more;
    private int noMoreDataTipId = R.string.slp_student_tip_no_data;
    private int loadDataFailure = R.string.slp_student_tip_load_data_failure;


    public BaseSwipePullAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up on the next notify.
     */
    public void resetDatas(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so the list object the caller passed in is emptied too. A null list here
     * throws NullPointerException.
     */
    public void clearDatas() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    //region item点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public boolean hasOnItemClickListener () {
        return mItemClickListener != null;
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    //endregion

    //region item长按
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public boolean hasOnItemLongClickListener () {
        return mItemLongClickListener != null;
    }

    private OnItemLongClickListener mItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }
    //endregion

    //region Item点击
    private OnRepeatClickListener mItemClickInternalListener = new OnRepeatClickListener() {
        @Override
        public void onNormalClick(View view) {
            // The tag is the position written in onBindViewHolder, unboxed by the cast; this
            // relies on this adapter being what sets the tag on row views.
            int position = (int) view.getTag();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        }
    };
    //endregion

    //region Item长按
    private View.OnLongClickListener mItemLongClickInternalListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag();
            if (null != mItemLongClickListener) {
                return mItemLongClickListener.onItemLongClick(v, position);
            }
            // With no listener set, the long press is reported as not consumed, so the view's
            // normal handling continues.
            return false;
        }
    };
    //endregion

    /*ItemViewType构建与初始化*/
    @Override
    public final BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d(TAG, "BaseHolder onCreateViewHolder");
        View v = null;
        // Header and footer types go to their own factories. Every other value, including any type
        // from getDataItemViewType, is built as a data row.
        switch (viewType) {
            case RecyclerViewConstant.ITEM_TYPE_HEADER: {
                // The default onCreateHeaderView returns null, and RecyclerView.ViewHolder rejects
                // a null item view, so a subclass that calls setHeader(true) must override it.
                v = onCreateHeaderView(parent);
                break;
            }
            case RecyclerViewConstant.ITEM_TYPE_FOOTER: {
                v = onCreateFooterView(parent);
                break;
            }
            default: {
                v = onCreateItemView(parent, viewType);
                break;
            }
        }

        // Every row, header and footer included, gets a BaseHolder, so binding reaches each row's
        // ViewHolder the same way.
        BaseHolder holder = new BaseHolder(v, viewType);
        return holder;
    }

    /*ItemViewHolder数据绑定*/
    @Override
    public final void onBindViewHolder(BaseHolder holder, int position) {
        LogUtil.d(TAG, "BaseHolder onBindViewHolder");
        // Recomputes the type from the current state rather than reading it from the holder, so
        // binding follows the latest hasHeader, hasFooter and loadMoreStatus.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case RecyclerViewConstant.ITEM_TYPE_HEADER: {
                onBindHeaderViewHolder(holder.getViewHolder(), position);
                break;
            }
            case RecyclerViewConstant.ITEM_TYPE_FOOTER: {
                onBindFooterViewHolder(holder.getViewHolder(), position);
                break;
            }
            default: {
                ViewHolder viewHolder = holder.getViewHolder();
                // The position is written to the tag on every bind, so the click listeners read
                // the position from the most recent bind. The same two listener objects serve
                // every row.
                viewHolder.getConvertView().setTag(position);
                viewHolder.getConvertView().setOnClickListener(mItemClickInternalListener);
                viewHolder.getConvertView().setOnLongClickListener(mItemLongClickInternalListener);
                onBindItemViewHolder(viewHolder, position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer add one row each, but only when mList has data; an empty or null list
        // gives 0 rows, so neither header nor footer shows. Example: 10 items with the footer on
        // gives 11.
        int count = 0;
        count += hasHeader ? 1 : 0;
        count += hasFooter ? 1 : 0;

        return EmptyUtil.isEmpty(mList) ? 0 : (mList.size() + count);
    }

    /**
     * Uses position as the list index directly. It returns null only when the list is null, and an
     * out-of-range position throws from List.get.
     */
    public T getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType = 0;
        if (hasHeader && position == 0) {
            viewType = RecyclerViewConstant.ITEM_TYPE_HEADER;
        } else if (hasFooter && (loadMoreStatus != RecyclerViewConstant.STATUS_NO_MORE_DATA) && (position + 1 == getItemCount())) {
            viewType = RecyclerViewConstant.ITEM_TYPE_FOOTER;
        } else {
            viewType = getDataItemViewType(position);
        }
        LogUtil.d(TAG, "getItemViewType position = " + position + ", viewType = " + viewType);
        return viewType;
    }

    /**
     * Subclasses may return other data types here, but not ITEM_TYPE_HEADER or ITEM_TYPE_FOOTER,
     * since onCreateViewHolder would send those to the header or footer factories.
     */
    public int getDataItemViewType(int position) {
        return RecyclerViewConstant.ITEM_TYPE_NORMAL;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    /**
     * 如果有HeaderView时，在调用{@link BaseSwipePullAdapter#onCreateHeaderView(ViewGroup)} 方法之前一定要先把
     * {@link BaseSwipePullAdapter#hasHeader} 设为true<br>
     *
     * @param hasHeader
     */
    public void setHeader(boolean hasHeader) {
        // Only records the flag and issues no notify, so a caller changing it on a list already on
        // screen must refresh the adapter itself.
        this.hasHeader = hasHeader;
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    /**
     * 主要用来显示加载更多
     *
     * @param hasFooter
     */
    public void setFooter(boolean hasFooter) {
        // Like setHeader, this issues no notify. changeMoreStatus also rewrites this flag, so a
        // later status change overrides any value set here.
        this.hasFooter = hasFooter;
    }


    /**
     * 更改底部加载更多的状态
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // STATUS_NO_MORE_DATA turns the footer off and any other status turns it on, so
        // getItemCount loses or gains the footer row. notifyDataSetChanged then rebinds every row,
        // including the footer text.
        this.loadMoreStatus = status;
        this.hasFooter = !(status == RecyclerViewConstant.STATUS_NO_MORE_DATA);
        notifyDataSetChanged();
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public View onCreateHeaderView(ViewGroup parent) {
        return null;
    }

    public View onCreateFooterView(ViewGroup parent) {
        // Inflates with mContext rather than the parent's context. The layout must contain the
        // load_progress and tv_message ids that onBindFooterViewHolder looks up.
        return LayoutInflater.from(mContext).inflate(R.layout.slp_stu_partner_layout_recyclerview_footer, parent, false);
    }


    /**
     * 请按实际情况覆写，给footerView 赋值 <br>
     * 1):当显示数据已最末尾时，需要隐藏底部footer<br>
     * 2):footer 显示加载更多，或显示加载更多进度条<br>
     *
     * @param holder
     * @param position
     */
    protected void onBindFooterViewHolder(ViewHolder holder, int position) {
        // Each status shows its own tip resource, and only STATUS_LOADING_MORE shows the progress
        // view. A status outside the four constants leaves the footer views as they were.
        switch (getLoadMoreStatus()) {
            case RecyclerViewConstant.STATUS_TO_LOAD_MORE: {
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(toLoadMoreTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            }
            case RecyclerViewConstant.STATUS_LOADING_MORE: {
                holder.get(R.id.load_progress).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_message).setText(loadingMoreTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            }
            case RecyclerViewConstant.STATUS_NO_MORE_DATA: {
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(noMoreDataTipId);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            }
            case RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE: {
                holder.get(R.id.load_progress).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_message).setText(loadDataFailure);
                holder.getConvertView().setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    protected void onBindHeaderViewHolder(ViewHolder holder, int position) {

    }

    /**
     * 重写该方法，可根据 {@link GridLayoutManager} 进行特殊处理<br>
     * 当header 与 footer 占满一行，其它数据按原来方式
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup. The layout manager is read when the adapter
        // is attached, so it must be set before setAdapter for this to take effect.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Header and footer span the whole row and data rows take one span each. Example:
                // with spanCount 3 the footer gets 3 and each data row gets 1, so three data rows
                // share a line.
                @Override
                public int getSpanSize(int position) {
                    // 控制header 跟 footer 的占右规则
                    return (getItemViewType(position) == RecyclerViewConstant.ITEM_TYPE_HEADER ||
                            getItemViewType(position) == RecyclerViewConstant.ITEM_TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * 设置加载更多时的各个状态所要显示的文字<br>
     * 在调用mAdapter.setFooter(true)之后调用
     */
    public void setTipId(int loadMoreStatus, int tipId) {
        // A status other than the four constants is ignored. The new text appears only when the
        // footer is next rebound, for example by the next changeMoreStatus.
        if (loadMoreStatus == RecyclerViewConstant.STATUS_TO_LOAD_MORE) {
            this.toLoadMoreTipId = tipId;
        } else if (loadMoreStatus == RecyclerViewConstant.STATUS_LOADING_MORE) {
            this.loadingMoreTipId = tipId;
        } else if (loadMoreStatus == RecyclerViewConstant.STATUS_NO_MORE_DATA) {
            this.noMoreDataTipId = tipId;
        } else if (loadMoreStatus == RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE) {
            this.loadDataFailure = tipId;
        }
    }


    /**
     * item 布局的 viewHolder 绑定
     *
     * @param holder
     * @param position
     */
    public abstract void onBindItemViewHolder(ViewHolder holder, int position);

    /**
     * item 布局的创建，需要传递一个 itemView 对象给 {@link ViewHolder} 进行构建<br>
     *
     * @param parent
     * @param viewType
     */
    public abstract View onCreateItemView(ViewGroup parent, int viewType);

}
