/*
 * Base fragment for paged comment lists shown in a SwipeRefreshLayout over a RecyclerViewExt. A
 * subclass inflates the layout in getSelfView, fetches data from initData, onPullRefreshData and
 * onLoadMoreData, and reports back through setItemListAndStatus followed by finishStatus, or
 * errorStatus on failure. mAdapter is attached in initView right after getSelfView, so it needs to
 * be set by then. mLoadStatus gates pull refresh and load more. The root view is kept across view
 * recreation and only detached from its parent, so views and listeners are built once while
 * initData runs on every onCreateView.
 */
package com.nd.sdp.android.commentui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.adapter.BaseCommentListAdapter;
import com.nd.sdp.android.commentui.utils.comment.ErrMsgHelper;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import utils.SocialCommonToastUtil;

import widgets.RecyclerView.RecyclerViewExt;

public abstract class BaseCommentListFragment<T> extends Fragment {

    public static final int MESSAGE_PAGE_SIZE = 10;

    /**
     * LOADING blocks new refresh and load-more triggers until finishStatus or setLoadStatus sets
     * LOAD_FINISH.
     */
    public enum State {
        LOAD_FINISH, LOADING
    }

    protected String mBizType;

    protected long mOrgId;

    protected long mVorgId;

    protected CmtIrtUnreadCounter mUnreadCounter;

    protected View mRootView;

    protected SwipeRefreshLayout mSrfLayout;

    protected RecyclerViewExt mRvExtList;

    protected BaseCommentListAdapter mAdapter;

    protected State mLoadStatus = State.LOAD_FINISH;

    /**
     * 获取布局并初始化View
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return SelfView
     */
    protected abstract View getSelfView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 下拉刷新
     */
    protected abstract void onPullRefreshData();

    /**
     * 加载更多数据
     */
    protected abstract void onLoadMoreData();

    /**
     * 获取Items总数
     */
    protected abstract int getItemsCount();

    /**
     * 获取当前是否加载的是缓存数据
     * @return 缓存数据标记
     */
    protected abstract boolean getIsCacheData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root may still be attached to the old container; removing it first matters
        // because adding a view that already has a parent throws IllegalStateException.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (null != parent) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = getSelfView(inflater, container, savedInstanceState);
            initView(mRootView);
            initEvent();
        }
        // Runs on every view creation, including when the kept root is reused.
        initData();
        return mRootView;
    }

    protected void initView(View rootView){
        mSrfLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srLayout);
        mRvExtList = (RecyclerViewExt) rootView.findViewById(R.id.rvCommentList);
        mRvExtList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvExtList.setAdapter(mAdapter);
    }

    protected void initEvent(){
        mSrfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh flips the state to LOADING itself, so repeated pulls are ignored until
                // finishStatus resets it.
                if (mLoadStatus == State.LOAD_FINISH){
                    mLoadStatus = State.LOADING;
                    onPullRefreshData();
                }
            }
        });


        mRvExtList.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The state is left unchanged here, so repeated last-item callbacks are blocked
                // only once the subclass sets LOADING through setLoadStatus.
                if (mLoadStatus == State.LOAD_FINISH ) {
                    onLoadMoreData();
                }
            }
        });
    }

    public static void startLoading(final SwipeRefreshLayout srfLayout){
        if (srfLayout != null) {
            // post queues the change on the view's UI thread, so this may be called from a
            // background callback.
            srfLayout.post(new Runnable() {
                @Override
                public void run() {
                    srfLayout.setRefreshing(true);
                }
            });
        }
    }

    public static void stopLoading(final SwipeRefreshLayout srfLayout){
        if (srfLayout != null) {
            srfLayout.post(new Runnable() {
                @Override
                public void run() {
                    srfLayout.setRefreshing(false);
                }
            });
        }
    }

    protected void setLoadStatus(State loadStatus) {
        mLoadStatus = loadStatus;
    }

    /**
     * 设置ItemDataSet
     * 如果是Refresh 则替换所有DataSet
     * 否则只添加最新的DataSet
     */
    @SuppressWarnings("unchecked")
    protected void setItemListAndStatus(List<T> items, boolean isRefresh, boolean hasReachLimit) {
        // Refresh replaces the whole list; when hasReachLimit is true the footer is not recomputed
        // here.
        if (isRefresh) {
            mAdapter.setDataLists(items);
            if (!hasReachLimit) {
                setFooterView();
            }
        } else {
            // A null page on append adds nothing but still updates the footer against
            // getItemsCount.
            if (items != null) {
                mAdapter.addDatas(items);
            }
            setFooterView();
        }
        mAdapter.notifyDataSetChanged();
    }

    protected final void setFooterView(){
        // Compares loaded items with the total from getItemsCount: 10 of 25 shows the default
        // paging footer, 25 of 25 swaps it for the finish footer.
        if (mAdapter.getListSize() >= getItemsCount()){//全部加载完
            mAdapter.setFinishFooterView();
            mAdapter.removeDefaultFooterView();
        } else { //分页加载 未加载完
            mAdapter.addDefaultFooterView();
        }
    }

    /**
     * 非缓存数据加载完成，则停止刷新
     * 重置刷新状态
     */
    protected final void finishStatus(boolean isRefresh) {
        // Cached results keep the spinner running so the later non-cached result stops it; the
        // state returns to LOAD_FINISH either way, so paging is unblocked after a cached page too.
        if (isRefresh && !getIsCacheData()) {
            stopLoading(mSrfLayout);
        }
        setLoadStatus(State.LOAD_FINISH);
    }

    protected final void errorStatus(Throwable e, boolean isRefresh) {
        // DaoException messages go through ErrMsgHelper; other throwables show their raw message.
        if (e instanceof DaoException) {
            SocialCommonToastUtil.display(getActivity(), ErrMsgHelper.getDaoExceptionErrMsg(getActivity(), (DaoException) e));
        } else {
            SocialCommonToastUtil.display(getActivity(), e.getMessage());
        }
        finishStatus(isRefresh);
    }

    /**
     * 移除缓存的View
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (null != parent) {
                // Detaches the kept root so the next onCreateView can add it again; other
                // children of that parent are left in place.
                parent.removeView(mRootView);
            }
        }
    }

    /**
     * Keys match those read by getArgs, so a fragment given this bundle passes its check when
     * biz_type is non-empty.
     */
    public static Bundle getArgsBundle(
            CmtIrtUnreadCounter unreadCounter, String biz_type, long orgId, long vOrgId){
        Bundle args = new Bundle();
        args.putSerializable("unread",unreadCounter);
        args.putString("biz_type",biz_type);
        args.putLong("org_id",orgId);
        args.putLong("vorg_id",vOrgId);
        return args;
    }

    protected void getArgs(){
        mBizType = getArguments().getString("biz_type");
        if(TextUtils.isEmpty(mBizType)){
            // An empty or null biz type stops setup with an exception; an arguments bundle, e.g.
            // one from getArgsBundle, has to be set before this runs.
            throw new IllegalArgumentException("bizType is not null!");
        }
        mOrgId = getArguments().getLong("org_id", 0L);
        mVorgId = getArguments().getLong("vorg_id", 0L);
        mUnreadCounter = (CmtIrtUnreadCounter) getArguments().get("unread");
    }

}
