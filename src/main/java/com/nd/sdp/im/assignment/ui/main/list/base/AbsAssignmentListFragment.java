/*
 * Base fragment that shows assignments in a pull-to-refresh RecyclerView with a footer-driven
 * "load more", and switches between the list, the empty pane and the error pane. onViewCreated
 * registers it as an operation listener and then runs initView, initEvent and initData in that
 * order, since initData's adapter setup needs the views found by initView. A presenter drives the
 * IView callbacks: showLoadMoreView adds the footer and a scroll listener, and scrolling to the
 * end calls the subclass's loadMoreData with the current data count. Subclasses supply the
 * adapter, loadMoreData and doReloadData.
 */
package com.nd.sdp.im.assignment.ui.main.list.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.im.assignment.IMyCreateAssignmentOperationListener;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.common.HeaderAndFooterWrapperAdapter;
import com.nd.sdp.im.assignment.ui.main.IDataReloadListener;
import com.nd.sdp.im.assignment.ui.main.list.create.MyAssignmentDecoration;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.ToastUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * T is the assignment type shown; the fragment is the presenter's view, the adapter's item
 * listener and an operation listener on the assignment system.
 */
public abstract class AbsAssignmentListFragment<T extends IAssignment> extends CommonBaseFragment implements IListPresenter.IView<T>, BaseListAdapter.OnItemListener, IMyCreateAssignmentOperationListener {

    protected SwipeRefreshLayout mSrLayout;
    protected RecyclerView mRecyclerView;
    protected BaseListAdapter<T> mListAdapter;
    protected View mLl_nodata;
    protected TextView mTvTitle;
    protected TextView mTvTip;

    /**
     * 显示更多布局
     */
    protected View mFooterView;

    /**
     * Set to true once a load-more has been triggered, which stops the scroll listener from firing
     * again; only showLoadMoreView resets it to false.
     */
    protected boolean mLoadingMoreState;

    protected View mRootView;

    /**
     * 刷新监听
     */
    protected IDataReloadListener mDataReloadListener = null;
    protected HeaderAndFooterWrapperAdapter mWrapperAdapter = null;

    /**
     * Created once in initAdapter but only attached to the RecyclerView by showLoadMoreView.
     */
    protected RecyclerView.OnScrollListener mOnScrollListener;

    protected RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load-more is already running, so repeated scroll events must not request the
                // same page again.
                if (mLoadingMoreState) {
                    return;
                }

                // Fires when the last visible position reaches the end of what the layout manager
                // holds; for example, with 21 items a last visible position of 20 gives 21 >= 21.
                // The offset passed is the inner adapter's data count, not the layout manager's
                // count.
                if (getLastVisibleItemPosition(recyclerView) + 1 >= recyclerView.getLayoutManager().getItemCount()) {
                    loadMoreData(mListAdapter.getItemCount());
                    mLoadingMoreState = true;
                }
            }

        };
    }

    /**
     * Returns the highest visible adapter position for linear or staggered-grid managers, and 0
     * for any other manager.
     */
    private int getLastVisibleItemPosition(RecyclerView recyclerView){
        int lastVisibleItemPosition = 0;

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager)manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)manager;
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            // Each span reports its own last position, for example [9, 7] for two spans, so
            // sorting and taking the final entry gives the largest, 9.
            Arrays.sort(into);
            lastVisibleItemPosition = into[into.length-1];
        }
        return lastVisibleItemPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.im_assignment_tab_content_fragment, container, false);
        // The footer is inflated without a parent because the wrapper adapter adds it to the list
        // later.
        mFooterView = inflater.inflate(R.layout.im_assignment_view_footer, null);
        return mRootView;
    }

    public void setDataLoadListener(IDataReloadListener dataReloadListener) {
        mDataReloadListener = dataReloadListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with removeOperationListener in onDestroy.
        AssignmentManager.getInstance().getAssignmentSystem().addOperationListener(this);
        initView();
        initEvent();
        initData();
    }

    /**
     * Wraps the subclass adapter so a footer can be added or removed without the subclass knowing,
     * and sets the wrapper, not the inner adapter, on the RecyclerView.
     */
    protected void initAdapter() {
        mListAdapter = getAdapter();
        mWrapperAdapter = new HeaderAndFooterWrapperAdapter(mListAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
        // Lets the recycled-view pool keep up to 12 holders of view type 0.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12);

        mRecyclerView.addItemDecoration(new MyAssignmentDecoration(getActivity()));

        // Built here but not added; the list only listens for scrolling once the presenter reports
        // that more data exists.
        mOnScrollListener = getOnScrollListener();
    }

    protected void initView() {
        mSrLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.srLayout);
        mSrLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.im_assignment_swipe_refresh_progress_offset));
        mSrLayout.setColorSchemeResources(R.color.im_assignment_swipe_refresh_scheme_color);

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mLl_nodata = mRootView.findViewById(R.id.ll_nodata);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_data_title);
        mTvTip = (TextView) mRootView.findViewById(R.id.tv_data_tip);

        //初始显示空界面
        mSrLayout.setVisibility(View.GONE);
        mLl_nodata.setVisibility(View.VISIBLE);
    }

    /**
     * 获取Adapter实例
     * @return Adapter
     */
    protected abstract BaseListAdapter<T> getAdapter();

    protected void initData() {
        initAdapter();
    }

    @Override
    public void onGetDataFailed(Throwable e) {
        showErrorView(e);
    }

    protected void initEvent() {
        mSrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped at once and doReloadData is not called.
                if (!NetworkUtils.isNetworkAvaiable(getActivity())){
                    ToastUtils.displayLong(getActivity(), R.string.im_assignment_network_not_available);
                    hideRefresh();
                    return;
                }

                doReloadData();
            }
        });
    }

    @Override
    public void showRefresh() {
        // The null check covers presenter callbacks that arrive before initView has set mSrLayout.
        if (mSrLayout != null) {
            mSrLayout.setVisibility(View.VISIBLE);
            mSrLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefresh() {
        if (mSrLayout != null) {
            mSrLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoadMoreView() {
        mLoadingMoreState = false; //恢复加载更多的Flag
        // Clearing first keeps the same listener from being attached twice when the presenter
        // calls this after every page.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mWrapperAdapter.addFooterView(mFooterView);
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadMoreView() {
        // With the scroll listener gone, no further load-more can trigger until showLoadMoreView
        // runs again.
        mRecyclerView.clearOnScrollListeners();
        mWrapperAdapter.removeFooterView();
        mWrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 显示列表数据
     */
    protected void showDataView() {
        mSrLayout.setVisibility(View.VISIBLE);
        mLl_nodata.setVisibility(View.GONE);
        // Removes any retry click left by showErrorView.
        mLl_nodata.setOnClickListener(null);
        mTvTitle.setText(R.string.im_assignment_is_empty);
        mTvTip.setText(R.string.im_assignment_is_empty_tip);
    }

    /**
     * 显示空界面
     */
    protected void showEmptyView() {
        mSrLayout.setVisibility(View.GONE);
        mLl_nodata.setVisibility(View.VISIBLE);
        mLl_nodata.setOnClickListener(null);
        mTvTitle.setText(R.string.im_assignment_is_empty);
        // The empty pane shows only the title; showErrorView makes the tip visible again.
        mTvTip.setVisibility(View.GONE);
        mTvTip.setText(R.string.im_assignment_is_empty_tip);
    }

    /**
     * 显示拉取列表数据错误界面
     * @param e 拉取数据错误
     */
    protected void showErrorView(Throwable e) {
        String errorInfo = AssignmentExceptionUtils.getExceptionMessage(getActivity(),
                e, R.string.im_assignment_list_load_data_error);
        //错误Toast提示
        ToastUtils.displayLong(getActivity(), errorInfo);

        mSrLayout.setVisibility(View.GONE);
        mLl_nodata.setVisibility(View.VISIBLE);
        //错误界面的时候加一个点击事件，允许用户刷新
        mLl_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSrLayout.setVisibility(View.VISIBLE);
                mLl_nodata.setVisibility(View.GONE);
                mLl_nodata.setOnClickListener(null);
                doReloadData();
            }
        });
        mTvTitle.setText(R.string.im_assignment_list_load_data_error);
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(R.string.im_assignment_list_load_data_error_tip);
    }

    /**
     * 加载更多数据的具体实现逻辑请子类自己实现
     * @param pIndex 数据偏移量
     */
    protected abstract void loadMoreData(int pIndex);

    /**
     * 刷新数据
     */
    public abstract void doReloadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        AssignmentManager.getInstance().getAssignmentSystem().removeOperationListener(this);
    }

    /**
     * 更新UI(用于数据改变后的UI刷新)
     * @param data 数据源
     */
    protected void updateUI(List<T> data) {
        // A null or empty list shows the empty pane and leaves the adapter's current data
        // untouched.
        if (data == null || data.isEmpty()) {
            showEmptyView();
            return;
        }

        showDataView();
        // The adapter gets its own copy, so later changes to the caller's list do not reach it.
        List<T> newDataList = new ArrayList<>();
        newDataList.addAll(data);
        mListAdapter.setDataList(newDataList);
        // Notifies the wrapper because that is the adapter attached to the RecyclerView.
        mWrapperAdapter.notifyDataSetChanged();
    }

}
