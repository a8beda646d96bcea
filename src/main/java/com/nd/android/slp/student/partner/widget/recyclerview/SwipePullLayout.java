/*
 * Pull-to-refresh container that hosts one RecyclerView and turns gestures into the two calls of
 * OnSwipePullListener. A swipe down calls onRefresh, and coming to rest on the last adapter row
 * calls onLoad. onScrolled keeps lastVisibleItem current, and onScrollStateChanged compares it
 * with the adapter's row count and load-more status to decide whether to load. The isLoading flag,
 * set together with STATUS_LOADING_MORE before onLoad runs, blocks further loads until
 * setLoadFinish is called.
 */
package com.nd.android.slp.student.partner.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.android.cmp.slp.student.partner.R;

public class SwipePullLayout extends SwipeRefreshLayout {
    private final String TAG = "SwipePullLayout";

    private Context mContext;
    private RecyclerView mRvLayout;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Kept here so the scroll logic can read the adapter's load-more status and row count.
     */
    private BaseSwipePullAdapter mBaseAdapter;

    /**
     * Last visible adapter position. It is updated only for a LinearLayoutManager,
     * GridLayoutManager included, set through setLayoutManager, and stays 0 otherwise.
     */
    private int lastVisibleItem;
    /**
     * True from the moment onLoad is fired until setLoadFinish clears it.
     */
    private boolean isLoading;

    // 监听下拉刷新
    public interface OnSwipePullListener {
        void onRefresh();
        void onLoad();
    }

    private OnSwipePullListener mSwipePullListener;
    public OnSwipePullListener getSwipePullListener() { return mSwipePullListener; }
    public void setSwipePullListener(OnSwipePullListener mSwipePullListener) {
        this.mSwipePullListener = mSwipePullListener;
    }

    public SwipePullLayout(Context context) {
        this(context, null);
    }

    public SwipePullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with no parent, so the layout root's own layout params are dropped;
        // MATCH_PARENT params are supplied in addView instead.
        mRvLayout = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.slp_stu_partner_layout_recyclerview, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRvLayout, layoutParams);

        setOnRefreshListener(mOnSwipeRefreshListener);
        mRvLayout.setOnScrollListener(mOnScrollListener);
    }

    public BaseSwipePullAdapter getAdapter() { return mBaseAdapter; }
    /**
     * Set the layout manager first: the adapter reads the layout manager when it is attached, so a
     * GridLayoutManager set later gets no full-width header or footer.
     */
    public void setAdapter(BaseSwipePullAdapter adapter) {
        mBaseAdapter = adapter;
        mRvLayout.setAdapter(adapter);
    }

    public void setOnItemClickListener (BaseSwipePullAdapter.OnItemClickListener listener) {
        // Listeners are stored on the adapter, so without one the call is logged and dropped, and
        // an adapter set afterwards does not receive the listener.
        if (mBaseAdapter == null) {
            LogUtil.e(TAG, "setOnItemClickListener failed, this method must be called after setAdapter()");
            return;
        }
        mBaseAdapter.setOnItemClickListener(listener);
    }

    public boolean hasOnItemClickListener () {
        if (mBaseAdapter == null) {
            return false;
        }

        return mBaseAdapter.hasOnItemClickListener();
    }

    public void setOnItemLongClickListener (BaseSwipePullAdapter.OnItemLongClickListener listener) {
        if (mBaseAdapter == null) {
            LogUtil.e(TAG, "setOnItemLongClickListener failed, this method must be called after setAdapter()");
            return;
        }
        mBaseAdapter.setOnItemLongClickListener(listener);
    }

    public boolean hasOnItemLongClickListener () {
        if (mBaseAdapter == null) {
            return false;
        }

        return mBaseAdapter.hasOnItemLongClickListener();
    }

    public void setLayoutManager (RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRvLayout.setLayoutManager(mLayoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRvLayout.addItemDecoration(decor);
    }

    private SwipeRefreshLayout.OnRefreshListener mOnSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (mSwipePullListener != null) {
                mSwipePullListener.onRefresh();
            }
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 判断是否拉到底部,如果是,进行加载数据操作
            if (mBaseAdapter != null && (lastVisibleItem + 1 == mBaseAdapter.getItemCount())) {
                // 如果数据加载完
                if (mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_NO_MORE_DATA) {
                    // With all data loaded there is no footer and nothing more is requested.
                    return;
                }

                // Loading waits until the scroll settles to idle. Example: 20 data rows plus the
                // footer make 21 rows; coming to rest with position 20 last visible gives
                // 20+1==21, which starts a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 正在下拉时，不进行加载更多操作
                    if (isRefreshing())
                        return;

                    // 当前没有加载数据时，才进行加载更多
                    if (!isLoading && mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_TO_LOAD_MORE) {
                        // Set before onLoad so a second idle event at the bottom cannot start
                        // another load; the status change also rebinds the footer to show
                        // progress.
                        isLoading = true;
                        mBaseAdapter.changeMoreStatus(RecyclerViewConstant.STATUS_LOADING_MORE);

                        if (mSwipePullListener != null) {
                            mSwipePullListener.onLoad();
                        }

                    }
                }
                else {
                    // While the user drags or flings at the bottom after a failure, the footer
                    // goes back to the to-load-more state, so the next idle event there retries
                    // the load.
                    if (!isLoading && mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE) {
                        mBaseAdapter.changeMoreStatus(RecyclerViewConstant.STATUS_TO_LOAD_MORE);
                    }
                }

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogUtil.d(TAG, "onScrolled dx=" + dx + ",dy=" + dy);
            // 判断当前用的layoutManager，再判断滑动到最后一条项目
            if (mLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
                // Read on every scroll event so onScrollStateChanged sees the position where
                // scrolling stopped.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

        }
    };

    public void setLoadFinish() {
        // Must be called after each onLoad finishes, whether it succeeded or failed, or no further
        // load-more will start.
        isLoading = false;
    }
}
