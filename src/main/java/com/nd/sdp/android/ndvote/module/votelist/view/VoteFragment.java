/*
 * Shows a paged, pull-to-refresh list of votes for one status and keeps it in step with vote
 * events. The factory methods store arguments that onCreateView reads once. initView builds the
 * list, onPrepare selects or creates the presenter and adapter for the current status, and
 * loadData asks that presenter for a page. Pages come back through mLitViewProxy, which fills the
 * adapter's list. Data loads only while the fragment is visible, either when the view is created
 * or later in setUserVisibleHint. Publish, delete and vote events arrive through EventBus and edit
 * the same adapter list in place.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.BaseFragment;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.voteevent.DoVoteEvent;
import com.nd.sdp.android.ndvote.module.voteevent.PublishEvent;
import com.nd.sdp.android.ndvote.module.votelist.presenter.VoteMainPresenter;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteFragment extends BaseFragment {

    private String mCategory;
    private String TAG = "VoteFragment";

    /**
     * The status now shown; it is the key into both maps below. The default 3 holds only until the
     * "status" argument is read.
     */
    private int mStatus = 3;

    private PullToRefreshListView mListView;
    private ProgressBar mProgressBar;

    /**
     * One adapter and one presenter per status, so switching back with setStatus shows the rows
     * already loaded instead of fetching again.
     */
    private Map<Integer, VoteListAdapter> mAdapterMap = new HashMap<>(2);
    private VoteListAdapter mCurrentAdapter;
    private Map<Integer, VoteMainPresenter> mPresenterMap = new HashMap<>(2);
    private VoteMainPresenter mCurrentPresenter;
    private View mRootView;
    private Handler mHandler;

    /**
     * Makes the deferred load in setUserVisibleHint happen at most once.
     */
    private boolean isInit;

    private String mRangeRole;
    /**
     * 0 from newInstance and 1 from newInstance4Scopes; the presenter uses it to choose which
     * query to run.
     */
    private int mDataSource;
    private String mScopeType;
    private String mScopeId;

    public static VoteFragment newInstance(String bizContextId, String category, int status,
                                           String rangeRoleType) {
        VoteFragment fragment = new VoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("voteCategory", category);
        bundle.putInt("status", status);
        bundle.putString("bizContextId", bizContextId);
        bundle.putString("rangeRoleType", rangeRoleType);
        bundle.putInt("dataSource",0);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No category or rangeRoleType is stored, so mCategory stays null and the category checks in
     * the publish handler compare against null.
     */
    public static VoteFragment newInstance4Scopes(String bizContextId, int status,
                                           String scopeType,String scopeId) {
        VoteFragment fragment = new VoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        bundle.putInt("status", status);
        bundle.putString("scopeType",scopeType);
        bundle.putString("scopeId",scopeId);
        bundle.putInt("dataSource",1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);

        // This covers a fragment that becomes visible after its view was built. It loads only when
        // the adapter is empty. If a load started in onCreateView is still in flight, loadData
        // returns early because the presenter reports loading.
        if (isVisibleToUser && null != mRootView && !isInit) {
            isInit = true;
            if (null != mCurrentAdapter) {
                int count = mCurrentAdapter.getCount();
                Log.d(TAG, "setUserVisibleHint count = " + count);
                if (count == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    loadData(true);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The first root view is kept and returned again, so arguments are read and presenters and
        // adapters are set up only once per fragment instance.
        if (mRootView != null) {
            Log.d(TAG, "onCreateView Root view not null. ");
            return mRootView;
        }
        Bundle args = getArguments();
        // Without arguments the defaults stay: status 3, dataSource 0 and null strings.
        if (args != null) {
            mStatus = args.getInt("status");
            mCategory = args.getString("voteCategory");
            mRangeRole = args.getString("rangeRoleType");
            mDataSource = args.getInt("dataSource");
            mScopeType = args.getString("scopeType");
            mScopeId = args.getString("scopeId");
            TAG = "VoteFragment-" + mCategory;
        }
        Log.d(TAG, "onCreateView start. ");

        mRootView = inflater.inflate(R.layout.ndvote_vote_list_fragment, container, false);
        mHandler = new Handler(Looper.getMainLooper());

        initView(mRootView);
        // This must follow initView because onPrepare binds the adapter to mListView. It must come
        // before loadData, which reads mCurrentPresenter and mCurrentAdapter.
        onPrepare();
        if (getUserVisibleHint()) {
            mProgressBar.setVisibility(View.VISIBLE);
            Log.d(TAG, "onCreateView, fragment is visible, load data. ");
            loadData(true);
        }
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists, which is why
        // every event handler first checks mListView and mCurrentAdapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated start. ");
    }

    private void initView(View rootView) {
        ProgressBar mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        this.mProgressBar = mProgressBar;
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.ndvote_lsit_listview);
        // Pulling down reloads from offset 0; pulling up appends the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getContext().getResources().getText(R.string.ndvote_list_pull_more));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d(TAG, "onPullDownToRefresh..");
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });
        mTvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
    }

    /**
     * The offset is the number of rows already held. For example, with 40 rows a pull-up requests
     * offset 40 with page size 20, while a refresh resets it to 0 and hides the empty text. A call
     * made while the presenter is loading is dropped.
     */
    private void loadData(boolean isRefresh) {
        Log.d(TAG, "loadData refresh = " + isRefresh);
        if (mCurrentPresenter.isLoading()) {
            Log.d(TAG, "loadData isRefreshing, exit ");
            return;
        }
        int offset = mCurrentAdapter.getCount();
        if (isRefresh) {
            mTvEmpty.setVisibility(View.GONE);
            offset = 0;
        }
        mCurrentPresenter.loadVoteList(mBizContextId, offset, mStatus,mRangeRole,mScopeType,mScopeId, mDataSource);
    }

    /**
     * Reuses or creates the presenter and adapter for mStatus. A new adapter starts with an empty
     * list sized for one page. Every presenter reports back to the same mLitViewProxy.
     */
    private void onPrepare() {
        int status = mStatus;
        VoteMainPresenter presenter = mPresenterMap.get(status);
        if (presenter == null) {
            presenter = new VoteMainPresenter(mCategory, mLitViewProxy);
            mPresenterMap.put(status, presenter);
        }
        mCurrentPresenter = presenter;
        VoteListAdapter adapter = mAdapterMap.get(status);
        if (adapter == null) {
            adapter = new VoteListAdapter(getContext(), status, mBizContextId);
            adapter.setListView(mListView.getRefreshableView());
            ArrayList<VoteInfo> list = new ArrayList<>(VoteMainPresenter.PAGE_NUMBER);
            adapter.setList(list);
            mAdapterMap.put(status, adapter);
        }
        mCurrentAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    /**
     * Uses mListView through onPrepare, so the view must already exist. An adapter that already
     * has rows is shown as is, with no reload.
     */
    public void setStatus(int status) {
        Log.d(TAG, "setStatus status = " + status + ", mStatus = " + mStatus);
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        onPrepare();
        if (mCurrentAdapter.getCount() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            loadData(true);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * A new vote is put at the top only if every filter passes. The fragment must not be showing
     * status 5, and the vote's status must equal mStatus. A vote with range roles only goes to the
     * "my" category, and its scopeType must be 1. The "org" and "nonpublic" categories are
     * skipped, and the business context must match.
     */
    public void onEventMainThread(PublishEvent event) {
        if (mListView == null || mCurrentAdapter == null) {
            return;
        }
        if (mStatus == 5) {
            return;
        }
        VoteInfo info = event.getInfo();
        if (null != info) {
            if (info.getStatus() != mStatus) {
                return;
            }
            if (null != info.getRangeRoles() && info.getRangeRoles().size() > 0) {
                if (!"my".equals(mCategory)) {
                    return;
                }
            }
            if (info.getScopeType() != 1) {
                return;
            }
            if ("org".equals(mCategory)) {
                return;
            }
            if ("nonpublic".equals(mCategory)) {
                return;
            }
            // TextUtils.equals treats two nulls as equal, so a null context on both sides still
            // passes.
            if (!TextUtils.equals(event.getBizContextId(), mBizContextId)) {
                return;
            }
            List<VoteInfo> list = mCurrentAdapter.getList();
            if (null != list) {
                // Inserting at index 0 makes the adapter count, and so the next page offset, one
                // larger.
                list.add(0, info);
            }
            mCurrentAdapter.notifyDataSetChanged();
            if (mTvEmpty.getVisibility() == View.VISIBLE) {
                mTvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the first row whose id matches, whatever the status. The empty text is shown
     * whenever the list ends up with no rows, even if nothing was removed.
     */
    public void onEventMainThread(DeleteEvent event) {
        if (mListView == null || mCurrentAdapter == null) {
            return;
        }
        String voteId = event.getVoteId();
        if (TextUtils.isEmpty(voteId)) {
            return;
        }
        List<VoteInfo> list = mCurrentAdapter.getList();
        if (null != list && list.size() > 0) {
            int position = -1;
            for (int i = 0, len = list.size(); i < len; i++) {
                if (list.get(i).getId().equals(voteId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                mCurrentAdapter.delete(position);
            }
        }
        if (mCurrentAdapter.getCount() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The matching row's result is replaced in place, and the list refreshes only when a row was
     * found. Status 5, an empty id or a null result is ignored.
     */
    public void onEventMainThread(DoVoteEvent event) {
        if (mListView == null || mCurrentAdapter == null) {
            return;
        }
        if (mStatus == 5) {
            return;
        }
        String voteId = event.getVoteId();
        if (TextUtils.isEmpty(voteId)) {
            return;
        }
        VoteResult voteResult = event.getVoteResult();
        List<VoteInfo> list = mCurrentAdapter.getList();
        if (null != list && list.size() > 0 && null != voteResult) {
            int position = -1;
            for (int i = 0, len = list.size(); i < len; i++) {
                VoteInfo info = list.get(i);
                if (info.getId().equals(voteId)) {
                    info.setResult(voteResult);
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                mCurrentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The shared callback for every presenter this fragment creates.
     */
    private IVoteListView mLitViewProxy = new IVoteListView() {
        @Override
        public void onSuccess(List<VoteInfo> list, int offset, int status) {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, "onSuccess offset = " + offset + ", status = " + status + ", " +
                    "mStatus = " + mStatus);
            // A page for a status other than the one now shown is dropped. For example, a status 3
            // request that returns after a switch to status 4 leaves the lists alone but still
            // hides the spinner and ends the refresh.
            if (mStatus == status) {
                List<VoteInfo> items = mCurrentAdapter.getList();
                // A first page replaces the rows, and the empty text follows whether that page has
                // any rows. A later page only appends.
                if (offset == 0) {
                    items.clear();
                    mCurrentAdapter.notifyDataSetChanged();
                    if (list.isEmpty()) {
                        mTvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mTvEmpty.setVisibility(View.GONE);
                    }
                }
                items.addAll(list);
                mCurrentAdapter.notifyDataSetChanged();
            }

            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 100);
        }

        // On failure the rows stay as they were. The message is shown as a toast, and the refresh
        // indicator ends after the same 100 ms delay.
        @Override
        public void onFail(String msg) {
            ToastUtils.show(getContext(), msg);
            mProgressBar.setVisibility(View.GONE);
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 100);
        }
    };
    private TextView mTvEmpty;

    /**
     * Unregistered before the superclass teardown, and the caches are cleared afterwards, so no
     * event reaches a fragment being destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mAdapterMap.clear();
        mPresenterMap.clear();
    }

    /**
     * An unchecked cast to whatever type the caller expects; it needs mRootView, so it works only
     * after onCreateView.
     */
    protected <T> T findViewById(int resId) {
        return (T) mRootView.findViewById(resId);
    }

}
