/*
 * Base for list screens that put a RecyclerView inside a SwipeRefreshLayout and page data through
 * a LoadMoreWrapper around the subclass's adapter. onViewCreated runs a fixed order: find views,
 * subclass initView, wrap the adapter, subclass initData, then register a bus receiver. mLoadType
 * records whether the pending request came from a swipe refresh or a load-more, so subclasses can
 * read it when results arrive. Subclasses report each outcome through notifyDataRequestSuccess or
 * notifyDataRequestFailure, which stop the spinner and set the wrapper's load status. Payloads of
 * the "action_refresh_collect_list" event reach eventRefreshCollectList until onDestroy.
 */
package com.nd.module_collections.ui.fragment.baselistfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_collections.R;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.List;

public abstract class BaseListFragment extends CommonBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    private final String TAG = BaseListFragment.class.getSimpleName();
    /**
     * Per-instance constants compared against mLoadType; a new fragment starts in refresh mode.
     */
    public final int REQUEST_REFRESH = 0;
    public final int REQUEST_lOAD_MORE = 1;
    private int mLoadType = REQUEST_REFRESH;

    /**
     * The event name is ignored; only the payload is passed on.
     */
    private EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            eventRefreshCollectList(o);
        }
    };


    public abstract RecyclerView.Adapter initAdapter();

    public abstract void onRefreshData();

    public abstract void onLoadMore();



    /**
     * Assumes pages of 10: a null list or fewer than 10 items sets status 2, a full page sets
     * status 0, e.g. 7 items gives 2 and 10 gives 0. Returns early when the subclass supplied no
     * adapter and so no wrapper exists.
     */
    public void notifyDataRequestSuccess(List list) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mLoadMoreWrapper == null) {
            return;
        }
        if (list != null) {
            if (list.size() < 10) {
                mLoadMoreWrapper.setLoadStatus(2);
            } else {
                mLoadMoreWrapper.setLoadStatus(0);
            }
        } else {
            mLoadMoreWrapper.setLoadStatus(2);
        }
        mLoadMoreWrapper.notifyInnerAdapter();
    }

    /**
     * Stops the spinner and sets status 3; the inner adapter is not re-notified here.
     */
    public void notifyDataRequestFailure() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadStatus(3);
        }
    }

    public abstract void initData();

    public abstract void initView(View view);

    public abstract int setLayoutResourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 throws rather than inflating nothing.
        if (setLayoutResourceId() == 0) {
            throw new NullPointerException("layout resource is null");
        }
        View view = inflater.inflate(setLayoutResourceId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        initView(view);

        // initAdapter is called twice, once for the null check and once to wrap, so the subclass
        // builds its adapter twice and the second is the one shown.
        if (initAdapter() != null) {
            mLoadMoreWrapper = new LoadMoreWrapper(initAdapter());
            mRecyclerView.setAdapter(mLoadMoreWrapper);

            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Clears any swipe spinner and marks the request as load-more before the
                    // subclass fetches, so the results are appended.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mLoadType = REQUEST_lOAD_MORE;
                    onLoadMore();
                }
            });
        }

        // initData runs after views are found and the wrapper exists, so subclasses may use both
        // there.
        initData();
        registerEvents();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver stays registered until the fragment itself is destroyed.
        unregisterEvents();
    }

    public void setSwipeRefreshLayoutEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Replaces the wrapper entirely; the old wrapper's load status and listener are not carried
     * over, so the listener is set again.
     */
    public void resetAdapter(RecyclerView.Adapter adapter) {
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        mLoadMoreWrapper.notifyInnerAdapter();
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mLoadType = REQUEST_lOAD_MORE;
                onLoadMore();
            }
        });
    }

    private void setupView(View view) {
        // The subclass layout must contain both recyclerView and swipeRefreshLayout, or the calls
        // below fail.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.black));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.collections_srlayout_offset));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void onRefresh() {
        // A swipe gesture marks the request as a refresh before the subclass reloads.
        mLoadType = REQUEST_REFRESH;
        onRefreshData();
    }

    public int getLoadType() {
        return mLoadType;
    }

    public void setLoadType(int loadType) {
        this.mLoadType = loadType;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setSwipeRefreshing(boolean swipeRefreshing) {
        mSwipeRefreshLayout.setRefreshing(swipeRefreshing);
    }

    public void setOnRefreshEnable(boolean isEnable) {
        mSwipeRefreshLayout.setEnabled(isEnable);
    }

    /**
     * 注册订阅消息
     */
    public void registerEvents(){
        // Only this one key is subscribed, and every event on it goes to mRefreshReceiver.
        String[] eventKeys = {"action_refresh_collect_list"};
        EventBus.registerReceiver(mRefreshReceiver, eventKeys);
    }

    /**
     * 取消注册订阅消息
     */
    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }
    /**
     * No-op by default; subclasses override it to react to refresh events.
     */
    public void eventRefreshCollectList(Object data) {

    }
}
