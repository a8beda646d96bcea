/*
 * Wraps a RecyclerViewExt inflated from a layout inside the pull-to-refresh layout and turns two
 * gestures into OnSwipePullListener calls. A pull-down calls onRefresh, and reaching the last
 * visible item calls onLoad 100 ms later. The isLoading flag links that trigger to setLoadFinish:
 * it is set when a load is scheduled and cleared only by setLoadFinish or when no listener is set.
 * So the owner must call setLoadFinish after each load completes. setAdapter must come before
 * setOnItemClickListener, and a no-more-data status from the adapter stops further loads.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.srl.SwipeRefreshLayout;
import com.nd.slp.teacher.exam.R;

/**
 * 二次封装 SwipeRefreshLayout
 * 上拉加载更多，下拉刷新
 *
 */
public class SwipePullLayout extends SwipeRefreshLayout {

    private final String TAG = "SwipePullLayout";

    private Context mContext;
    /**
     * The list itself; the adapter, layout manager and decoration setters of this class forward to
     * it.
     */
    private RecyclerViewExt mRvLayout;
    // 上拉加载更多,下拉刷新 监听
    private OnSwipePullListener mSwipePullListener;
    // 数据适配器
    private BaseSwipePullAdapter mBaseAdapter;

    // 是否正在加载更多
    private boolean isLoading;
    private RecyclerView.LayoutManager mLayoutManager;
    private int lastVisibleItem;

    public SwipePullLayout(Context context) {
        this(context, null);
    }

    public SwipePullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with a null parent, so the layout's root must be a RecyclerViewExt for the
        // cast, and its size comes from the params passed to addView below.
        mRvLayout = (RecyclerViewExt) LayoutInflater.from(context).inflate(R.layout.slp_te_layout_recyclerview,null);
        mRvLayout.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up restores the default footer view only when the adapter is a
                // RecyclerViewExtAdapter; other adapters are left alone.
                if(mRvLayout.getAdapter() instanceof RecyclerViewExtAdapter){
                    ((RecyclerViewExtAdapter)mRvLayout.getAdapter()).setDefaultFooterView();
                }
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                // new Handler() binds to the calling thread's looper, and onLoad runs 100 ms
                // later, after this callback returns. No onLoad is scheduled while a load is in
                // progress or after the adapter reports no more data.
                if (isLoading || (mBaseAdapter != null
                        && mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_NO_MORE_DATA)) {
                    return;
                }
                // Set before posting, so further last-item callbacks during the 100 ms delay and
                // during the load itself return early.
                isLoading = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(mSwipePullListener != null){
                            mSwipePullListener.onLoad();
                        } else {
                            // With no listener, nothing would go on to call setLoadFinish, so the
                            // flag is cleared here to let a later visit to the last item try
                            // again.
                            isLoading = false;
                        }
                    }
                }, 100);
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRvLayout, layoutParams);
        // A null item animator turns off RecyclerView's add, remove and change animations.
        mRvLayout.setItemAnimator(null);

        setOnRefreshListener(mOnSwipeRefreshListener);
    }

    /**
     * Field initializers run before the constructor body calls init, so this listener is already
     * set when init registers it.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if(mSwipePullListener != null){
                mSwipePullListener.onRefresh();
            }
        }
    };

    /**
     * 移除底部加载更多视图
     */
    public void loadMoreOver() {
        // Only a RecyclerViewExtAdapter has a footer to remove; with any other adapter this does
        // nothing.
        if(mRvLayout != null && mRvLayout.getAdapter() instanceof RecyclerViewExtAdapter){
            ((RecyclerViewExtAdapter)mRvLayout.getAdapter()).removeFooterView();
        }
    }

    public OnSwipePullListener getSwipePullListener() {
        return mSwipePullListener;
    }

    public void setSwipePullListener(OnSwipePullListener mSwipePullListener) {
        this.mSwipePullListener = mSwipePullListener;
    }

    public BaseSwipePullAdapter getAdapter() {
        return mBaseAdapter;
    }

    public void setAdapter(BaseSwipePullAdapter mBaseAdapter) {
        // Kept here as well as set on the list, so the last-item trigger can read the load-more
        // status.
        this.mBaseAdapter = mBaseAdapter;
        mRvLayout.setAdapter(mBaseAdapter);
    }

    /**
     * 给item设置点击事件
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(BaseSwipePullAdapter.OnItemClickListener mOnItemClickListener){
        // If this is called before setAdapter, the listener is logged and dropped, not stored for
        // later.
        if(mBaseAdapter == null){
            LogUtil.e(TAG,"setOnItemClickListener failed, this method must be called after setAdapter()");
            return;
        }
        mBaseAdapter.setOnItemClickListener(mOnItemClickListener);
    }
    /**
     * 判断是否设置过监听点击事件
     */
    public boolean hasOnItemClickListener(){
        return mBaseAdapter == null ? false : mBaseAdapter.hasOnItemClickListener();
    }

    public void setLayoutManager(final RecyclerView.LayoutManager layoutManager){
        mLayoutManager = layoutManager;
        mRvLayout.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRvLayout.addItemDecoration(decor);
    }

    /**
     * 加载数据完成
     */
    public void setLoadFinish(){
        // Clearing isLoading is what re-enables the last-item trigger; the refresh spinner is
        // stopped and the footer removed in the same step.
        isLoading = false;
        setRefreshing(false);
        loadMoreOver();
    }

    /**
     * 滑动刷新 / 滑动加载 监听回调
     *
     */
    public interface OnSwipePullListener {
        /**
         * Called from the pull-down gesture.
         */
        void onRefresh();
        /**
         * Called 100 ms after the last item becomes visible, and not again until setLoadFinish
         * clears the loading flag.
         */
        void onLoad();
    }

    private RecyclerView.OnScrollListener mOnScrollListener= new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (mBaseAdapter == null ||lastVisibleItem + 1 != mBaseAdapter.getItemCount()) {
                //当前itemCount()不等于屏幕底部最后可见的position+1，代表当前不是最底部
                return ;
            }
            if (mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_NO_MORE_DATA) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isRefreshing()) return;// 如果正在刷新则不做其他操作
                if (!isLoading && mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_TO_LOAD_MORE) {
                    isLoading = true;
                    mBaseAdapter.changeMoreStatus(RecyclerViewConstant.STATUS_LOADING_MORE); // 改变状态
                    if(mSwipePullListener != null){
                        mSwipePullListener.onLoad();
                    }
                }
            } else {
                //不是静止状态，加载失败时重置为可加载状态
                if (!isLoading && mBaseAdapter.getLoadMoreStatus() == RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE) {
                    mBaseAdapter.changeMoreStatus(RecyclerViewConstant.STATUS_TO_LOAD_MORE);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                //获取最后一个可见view的位置
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        }
    };
}
