/*
 * A list-backed RecyclerView adapter with at most one footer row after the items. The footer is
 * driven by a state field: none, more, loading or error. Binding the footer in the "more" state
 * switches to "loading" and calls the load-more listener. Subclasses create and bind their item
 * holders through the capitalized OnCreateViewHolder and OnBindViewHolder hooks.
 */
package com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * 基于数据列表的 Adapter，列表末尾带一个加载更多/加载失败的页脚。
 * <p>
 * 数据列表与调用方共用：调用方改动列表后用 notifyEventDelegateClear / notifyEventDelegateCount
 * 告知。页脚"加载更多"显示出来时回调 OnLoadMoreListener；pauseMore 显示"加载失败"页脚，
 * resumeMore 重新加载，stopMore 表示没有更多数据，去掉页脚。
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    /**
     * getItemViewType and onBindViewHolder treat -1 as the footer, so a subclass getViewType must
     * not return -1.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int STATE_NONE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;

    private final Context mContext;
    /**
     * Shared with the caller, so clear() also empties the caller's list.
     */
    private final List<T> mObjects;

    /**
     * 0 means no layout is set, and hasFooter then shows no footer in the more or loading states.
     */
    private int mMoreLayout;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mErrorLayout;
    private OnErrorListener mOnErrorListener;
    /**
     * Starts at NONE, so there is no footer until setMore is called.
     */
    private int mState = STATE_NONE;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Subclasses create item holders here; footer holders never reach this method.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The cast to M is unchecked because the adapter uses the raw BaseViewHolder type.
        holder.setData(getItem(position));
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    /** 清空数据 */
    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreLayout = layoutRes;
        mOnLoadMoreListener = listener;
        // Entering MORE immediately adds the footer, so load-more fires as soon as the footer is
        // first bound.
        mState = STATE_MORE;
        notifyDataSetChanged();
    }

    /**
     * Only stores the layout and listener; the state is unchanged until pauseMore.
     */
    public void setError(int layoutRes, OnErrorListener listener) {
        mErrorLayout = layoutRes;
        mOnErrorListener = listener;
    }

    /** 加载更多失败：显示失败页脚 */
    public void pauseMore() {
        mState = STATE_ERROR;
        notifyDataSetChanged();
        // onErrorShow is called after the redraw has been requested.
        if (mOnErrorListener != null) {
            mOnErrorListener.onErrorShow();
        }
    }

    /** 重新加载更多 */
    public void resumeMore() {
        mState = STATE_MORE;
        notifyDataSetChanged();
    }

    /** 没有更多数据 */
    public void stopMore() {
        mState = STATE_NONE;
        notifyDataSetChanged();
    }

    /** 调用方清空了数据列表：重新允许加载更多 */
    public void notifyEventDelegateClear() {
        // Without a load-more listener the state is left as it was, so no footer returns after a
        // clear.
        if (mOnLoadMoreListener != null) {
            mState = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    /** 调用方向数据列表加入了 count 条数据 */
    public void notifyEventDelegateCount(int count) {
        // Only LOADING changes here. With count 5 it becomes MORE, and the next footer bind loads
        // again; with count 0 it becomes NONE and the footer goes away. ERROR and NONE stay as
        // they are.
        if (mState == STATE_LOADING) {
            mState = count > 0 ? STATE_MORE : STATE_NONE;
        }
        notifyDataSetChanged();
    }

    /** 网格布局中页脚占满一行 */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        // maxCount should match the grid's span count, so the footer fills a whole row while each
        // item takes one span.
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_FOOTER ? maxCount : 1;
            }
        };
    }

    private boolean hasFooter() {
        // && binds tighter than ||. The footer shows when the state is MORE or LOADING with a more
        // layout set, or when it is ERROR with an error layout set.
        return (mState == STATE_MORE || mState == STATE_LOADING) && mMoreLayout != 0
                || mState == STATE_ERROR && mErrorLayout != 0;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items in MORE state with a layout set give 11 rows, and the footer sits
        // at position 10.
        return getCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the data are the footer; the others ask getViewType, which returns 0
        // unless a subclass overrides it.
        return position >= getCount() ? TYPE_FOOTER : getViewType(position);
    }

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return OnCreateViewHolder(parent, viewType);
        }
        // Footer holders start as an empty FrameLayout; their content is inflated at bind time
        // according to the state.
        return new BaseViewHolder(new android.widget.FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            OnBindViewHolder(holder, position);
            return;
        }
        // Cast to ViewGroup so the inflated layout can be added to the footer's FrameLayout.
        ViewGroup footer = (ViewGroup) holder.itemView;
        // The same holder is rebound across states, so earlier content is removed before a new
        // layout is inflated.
        footer.removeAllViews();
        // In a staggered grid the footer spans all columns.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        if (mState == STATE_ERROR) {
            View error = LayoutInflater.from(footer.getContext()).inflate(mErrorLayout, footer, false);
            // Clicking the error footer only notifies the listener; the state stays ERROR until
            // resumeMore is called.
            error.setOnClickListener(v -> {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onErrorClick();
                }
            });
            footer.addView(error);
        } else {
            footer.addView(LayoutInflater.from(footer.getContext()).inflate(mMoreLayout, footer, false));
            // The state switches to LOADING before the listener runs. A listener that calls
            // notifyEventDelegateCount synchronously therefore sees LOADING. Rebinding while
            // already LOADING does not call the listener again.
            if (mState == STATE_MORE && mOnLoadMoreListener != null) {
                mState = STATE_LOADING;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }
}
