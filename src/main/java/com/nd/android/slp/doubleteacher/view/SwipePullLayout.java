/*
 * Wraps a RecyclerViewExt, inflated from a layout, inside the pull-to-refresh layout, forwarding a
 * pull-down to the listener's onRefresh and reaching the end of the list to onLoad. Two paths can
 * start a load: the scroll listener when scrolling stops on the last item, and the RecyclerViewExt
 * last-item callback after a 100 ms delay; both set isLoading so onLoad is not repeated. The
 * caller must end each refresh or load with setLoadFinish, which clears the flag, stops the
 * refresh indicator and removes the footer. The end-of-list check needs setLayoutManager, since
 * lastVisibleItem is tracked only through the manager stored there.
 */
package com.nd.android.slp.doubleteacher.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.BaseSwipePullAdapter;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.slp.exam.teacher.widget.srl.SwipeRefreshLayout;

/**
 * RecyclerViewEx + SwipeRefreshLayout 实现上拉 + 下拉加载
 */

public class SwipePullLayout extends SwipeRefreshLayout {

    private final String TAG = "SwipePullLayout";
    /**
     * Position of the last visible item, updated on each scroll when the manager is a
     * LinearLayoutManager; stays 0 otherwise.
     */
    private int lastVisibleItem;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    private RecyclerViewExt mRvLayout;
    private BaseSwipePullAdapter mBaseAdapter;    //适配器
    private OnSwipePullListener mSwipePullListener;
    /**
     * True from starting onLoad until setLoadFinish, blocking a second onLoad in between.
     */
    private boolean isLoading;

    /**
     * 下拉
     */
    private SwipeRefreshLayout.OnRefreshListener mOnSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (mSwipePullListener != null) {
                mSwipePullListener.onRefresh();
            }
        }
    };

    /**
     * 滑动到最后一项时根据适配器的加载状态触发加载更多
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only when the last item is visible: with 20 items the last visible position
            // must be 19; adapter status 2 stops all load-more handling.
            if (mBaseAdapter != null && lastVisibleItem + 1 == mBaseAdapter.getItemCount()) {
                if (mBaseAdapter.getLoadMoreStatus() == 2) {
                    return;
                }
                // A load starts only once scrolling stops, not during a refresh, and only from
                // status 0; status 1 is set before onLoad is called.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isRefreshing()) {
                        return;
                    }
                    if (!isLoading && mBaseAdapter.getLoadMoreStatus() == 0) {
                        isLoading = true;
                        mBaseAdapter.changeMoreStatus(1);
                        if (mSwipePullListener != null) {
                            mSwipePullListener.onLoad();
                        }
                    }
                } else if (!isLoading && mBaseAdapter.getLoadMoreStatus() == 3) {
                    // While scrolling, status 3 is reset to 0 so the next stop on the last item
                    // can load again.
                    mBaseAdapter.changeMoreStatus(0);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) mLayoutManager;
                // Needs a LinearLayoutManager passed through setLayoutManager; other managers
                // leave the position unchanged.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        }
    };

    public SwipePullLayout(Context context) {
        // Delegates so that each construction runs init exactly once.
        this(context, null);
    }

    public SwipePullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent and added below with match-parent params, so it fills this
        // layout.
        mRvLayout = (RecyclerViewExt) LayoutInflater.from(context).inflate(R.layout.slp_double_teacher_layout_recyclerview, null);
        mRvLayout.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                //向上滑动的时候显示还有更多数据可以加载
                if (mRvLayout.getAdapter() instanceof RecyclerViewExtAdapter) {
                    ((RecyclerViewExtAdapter) mRvLayout.getAdapter()).setDefaultFooterView();
                }
            }

            @Override
            public void onLastItemVisible(int position) {
                //上拉的时候滑到最后一个item时执行加载
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // After 100 ms the same isLoading and status 2 guards as the scroll path
                        // apply; with no adapter set the load still proceeds, and no status is
                        // changed here.
                        if (mSwipePullListener != null && !isLoading
                                && (mBaseAdapter == null || mBaseAdapter.getLoadMoreStatus() != 2)) {
                            isLoading = true;
                            mSwipePullListener.onLoad();
                        }
                    }
                }, 100);
            }
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRvLayout, params);

        mRvLayout.setItemAnimator(null);
        mRvLayout.addOnScrollListener(mOnScrollListener);

        setOnRefreshListener(mOnSwipeRefreshListener);    //设置下拉监听
    }

    /**
     * Removes the footer only when the adapter is a RecyclerViewExtAdapter; otherwise does
     * nothing.
     */
    public void loadMoreOver() {
        //当加载完成，则恢复默认的状态
        if (mRvLayout != null && mRvLayout.getAdapter() instanceof RecyclerViewExtAdapter) {
            ((RecyclerViewExtAdapter) mRvLayout.getAdapter()).removeFooterView();
        }
    }

    /**
     * 事件监听器
     */
    public interface OnSwipePullListener {
        void onRefresh();

        void onLoad();
    }

    public OnSwipePullListener getSwipePullListener() {
        return mSwipePullListener;
    }

    public void setSwipePullListener(OnSwipePullListener listener) {
        mSwipePullListener = listener;
    }

    public BaseSwipePullAdapter getAdapter() {
        return mBaseAdapter;
    }

    /**
     * The adapter must be set before setOnItemClickListener, which otherwise only logs an error.
     */
    public void setAdapter(BaseSwipePullAdapter adapter) {
        mBaseAdapter = adapter;
        mRvLayout.setAdapter(mBaseAdapter);
    }

    public void setOnItemClickListener(BaseSwipePullAdapter.OnItemClickListener listener) {
        if (null == mBaseAdapter) {
            LogUtil.e(TAG, "setOnItemClickListener failed, this method must be called after setAdapter()");
        } else {
            mBaseAdapter.setOnItemClickListener(listener);
        }
    }

    public boolean hasOnItemClickListener() {
        // False when no adapter is set.
        return (null == mBaseAdapter) ? false : mBaseAdapter.hasOnItemClickListener();
    }


    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mLayoutManager = layout;
        mRvLayout.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration item) {
        mRvLayout.addItemDecoration(item);
    }

    /**
     * Ends both a pull-down refresh and a load-more; no further load can start until this resets
     * isLoading.
     */
    public void setLoadFinish() {
        isLoading = false;
        setRefreshing(false);
        loadMoreOver();
    }

}
