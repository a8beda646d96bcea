/*
 * Shows a paged list of a group's votes, sign-ups and PKs and lets the user vote from each row.
 * onCreateView wires the views, two view models and a MultiTypeAdapter with one binder per vote
 * type plus a loading footer, then starts a refresh. Pages arrive through mGetListResponse into
 * onBindList, which replaces the list when the offset is 0 and appends to it otherwise. The scroll
 * view's listener calls onLoadMore, and mRecycleViewStatus gates it so only one page request runs
 * at a time. A vote goes through a confirm dialog to the detail view model, and its result
 * replaces the matching row in onItemChange.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.android.common.ui.emptyview.NDEmptyView;
import com.nd.sdp.android.common.ui.recyclelist.adapter.MultiTypeAdapter;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.bean.LoadingMore;
import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.GroupPKViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.GroupSignUpViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.GroupVoteViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.LoadingMoreViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupDetailViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupStatisticsListViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.NestScrollViewScrollListener;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupStatisticsListFragment extends BasicFragment {
    public static final String KEY_GROUP_ID = "group_id";

    private View mRootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private NDEmptyView mEmptyView;

    private MultiTypeAdapter mAdapter;
    private GroupStatisticsListViewModel mGroupListVm;
    private GroupDetailViewModel mGroupDetailVm;
    private String mGroupId;
    /**
     * One shared footer row: it is appended after a full page and removed when a short or empty
     * page ends the list.
     */
    private LoadingMore mLoadingMore;

    //RecycleView状态: 1 加载中, 2 没有更多, 3 还有更多
    private int mRecycleViewStatus;

    public static GroupStatisticsListFragment newInstance(String bizContextId, String GroupId) {
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        bundle.putString(KEY_GROUP_ID, GroupId);
        GroupStatisticsListFragment fragment = new GroupStatisticsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // A non-null bundle without a non-empty group id throws a RuntimeException; a null bundle
        // is accepted and leaves mGroupId unset.
        if (args != null) {
            String groupId = args.getString(KEY_GROUP_ID);
            if (groupId == null || groupId.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            }

            mGroupId = groupId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once. If the fragment's view is created again, the
        // cached tree is returned, so observers are not registered twice and no new refresh
        // starts.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_fragment_vote_group_list, container, false);
            mGroupListVm = getViewModel(GroupStatisticsListViewModel.class);
            mGroupDetailVm = getViewModel(GroupDetailViewModel.class);
            mGroupListVm.setGroupId(mGroupId);
            mEmptyView = mRootView.findViewById(R.id.empty_view);
            mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                refresh();
            });

            mRecyclerView = mRootView.findViewById(R.id.recycler_view);
            NestedScrollView mScrollView = mRootView.findViewById(R.id.nested_scroll_view);
            // The list sits inside a NestedScrollView, so paging is triggered from the scroll
            // view's listener and not from the RecyclerView.
            mScrollView.setOnScrollChangeListener(new NestScrollViewScrollListener(mRecyclerView) {
                @Override
                public void loadMore() {
                    onLoadMore();
                }
            });
            LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(getActivity());

            mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);

            mAdapter = new MultiTypeAdapter();
            GroupSignUpViewBinder signUpViewBinder = new GroupSignUpViewBinder();
            // The same listener is set on all three binders before they are registered and before
            // setAdapter, so every holder they create gets it. The field is initialized when the
            // fragment is constructed, so it is not null here.
            signUpViewBinder.setOnVoteListener(mOnVoteListener);
            GroupPKViewBinder pkViewBinder = new GroupPKViewBinder();
            pkViewBinder.setOnVoteListener(mOnVoteListener);
            GroupVoteViewBinder voteViewBinder = new GroupVoteViewBinder();
            voteViewBinder.setOnVoteListener(mOnVoteListener);
            mAdapter.register(GroupSignUpViewBinder.Entity.class, signUpViewBinder);
            mAdapter.register(GroupPKViewBinder.Entity.class, pkViewBinder);
            mAdapter.register(GroupVoteViewBinder.Entity.class, voteViewBinder);
            mAdapter.register(LoadingMore.class, new LoadingMoreViewBinder());
            mLoadingMore = new LoadingMore(getString(R.string.ndvote_loading));
            mRecyclerView.setAdapter(mAdapter);

            mGroupListVm.mGetListResponse.observe(getActivity(), response -> {
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    onBindList((PagingResult<VoteInfo>) response.getData());
                } else {
                    // A failed load-more puts the status back from loading to has-more, so a later
                    // scroll can retry from the same item count.
                    if (mRecycleViewStatus == 1) {
                        mRecycleViewStatus = 3;
                    }
                    String content = getResources().getString(R.string.ndvote_common_error_system);
                    if (!StringUtils.isEmpty(response.getMessage())){
                        content = response.getMessage();
                    }
                    ToastUtils.show(getActivity(), content);
                }
            });

            mGroupDetailVm.mVoteResponse.observe(getActivity(), response -> {
                // Hides the loading indicator that OnRightClick showed when the user confirmed a
                // vote.
                dismissLoading();
                if (response.isSuccess()) {
                    onItemChange((VoteInfo) response.getData());
                } else {
                    String content = getResources().getString(R.string.ndvote_common_error_system);
                    if (!StringUtils.isEmpty(response.getMessage())){
                        content = response.getMessage();
                    }
                    ToastUtils.show(getActivity(), content);
                }
            });

            // Calling refresh() directly does not show the swipe spinner, so it is switched on
            // here and switched off in the list observer.
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }

        return mRootView;
    }

    private void refresh() {
        // A page that comes back with offset 0 is treated by onBindList as a refresh that replaces
        // the whole list.
        mGroupListVm.loadData(mBizContextId, 0);
    }

    private void onLoadMore() {
        // Runs only in the has-more state and switches to loading at once, so repeated scroll
        // events cannot send overlapping requests.
        if (mRecycleViewStatus == 3) {
            mRecycleViewStatus = 1;
            int next = mAdapter.getItemCount();
            // The adapter count includes the footer when one is shown. With 11 rows (10 votes plus
            // the footer), 11/10 is 1, so the offset is 10; with 5 rows, 5/10 is 0 and the offset
            // stays 5.
            int offset = (next / 10 == 0) ? next : next - 1;
            mGroupListVm.loadData(mBizContextId, offset);
        }
    }

    private void onBindList(PagingResult<VoteInfo> pageObject) {
        // Any successful response, even an empty one, reopens paging unless the page turns out to
        // be short below.
        mRecycleViewStatus = 3;
        if (pageObject == null) {
            return;
        }

        List<Object> newListData = toListObject(pageObject.items);
        // loadCount counts converted entities, not raw items, so items of unsupported types
        // dropped by toListObject can make a full page look short and end paging.
        int loadCount = newListData != null ? newListData.size() : 0;
        int offset = pageObject.offset;
        int limit = pageObject.limit;

        if (loadCount < limit) {//已经是最后一页了
            mRecycleViewStatus = 2;
        }

        List<Object> items = new ArrayList<>();
        // For example, a refresh with limit 10 and 10 entities gives 11 rows, the last being the
        // footer; with 7 entities it gives 7 rows, no footer, and status 2.
        if (offset == 0) {
            // 刷新
            if (loadCount == 0) {
                // With no entities only the empty view is shown; the adapter keeps its current
                // items.
                mEmptyView.showEmpty();
            } else {

                mRecyclerView.scrollToPosition(0);
                mEmptyView.showContent();

                items.addAll(newListData);
                if (loadCount >= limit) {
                    items.add(mLoadingMore);
                }

                mAdapter.setItems(items);
                mAdapter.notifyDataSetChanged();
            }
        } else {//加载更多
            mEmptyView.showContent();
            // Copies the current rows into a new list that is then handed to setItems.
            List<?> adapterOldData = mAdapter.getItems();
            if (adapterOldData != null) {
                items.addAll(adapterOldData);
            }

            int size = items.size();
            // An empty page drops the last row, which is the footer when the previous page was
            // full; for example, 11 rows become 10 and position 10 is reported removed.
            if (loadCount == 0) {
                items.remove(size - 1);

                mAdapter.setItems(items);
                mAdapter.notifyItemRemoved(size - 1);
            } else if (loadCount < limit) {//最后一页

                // A short page replaces the footer with the new rows. For example, 11 rows and 4
                // entities give a removal at 10 and an insert of 4 at 10, for 14 rows. With only
                // one row nothing is removed and the new rows are appended after it.
                int index = size;
                if (size > 1) {
                    items.remove(size - 1);
                    index--;
                }
                items.addAll(newListData);

                mAdapter.setItems(items);
                if (index < size) {
                    mAdapter.notifyItemRemoved(index);
                }
                mAdapter.notifyItemRangeInserted(index, loadCount);
            } else {
                // A full page goes in just before the footer so the footer stays last; 11 rows
                // plus 10 entities insert at 10, giving 21 rows.
                items.addAll(size - 1, newListData);

                mAdapter.setItems(items);
                mAdapter.notifyItemRangeInserted(size - 1, loadCount);
            }
        }
    }

    /**
     * 执行投票/取消投票,列表某个Item发生变化
     */
    private void onItemChange(VoteInfo voteInfo) {
        if (voteInfo == null) {
            return;
        }
        List<?> items = mAdapter.getItems();
        if (items == null || items.size() <= 0 || voteInfo == null) {
            return;
        }
        int index = -1;
        Object entity = null;
        // Finds the first row whose vote id matches, wraps the new VoteInfo in an entity of that
        // row's binder type, and swaps it into a copy of the list, so the row keeps its layout.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof GroupSignUpViewBinder.IEntity) {
                if (!((GroupSignUpViewBinder.IEntity) item).getVoteId().equals(voteInfo.getId())) {
                    continue;
                }
                index = i;
                if (item instanceof GroupSignUpViewBinder.Entity) {
                    entity = new GroupSignUpViewBinder.Entity(voteInfo);
                } else if (item instanceof GroupPKViewBinder.Entity) {
                    entity = new GroupPKViewBinder.Entity(voteInfo);
                } else if (item instanceof GroupVoteViewBinder.Entity) {
                    entity = new GroupVoteViewBinder.Entity(voteInfo);
                }
                break;
            }
        }

        if (entity != null) {
            List<Object> newItems = new ArrayList<>();
            newItems.addAll(items);
            newItems.set(index, entity);
            mAdapter.setItems(newItems);
            // Only this one position is rebound; the payload 1 is passed along with the change
            // notification.
            mAdapter.notifyItemChanged(index, 1);
        }
    }

    /**
     * 转换
     */
    public List<Object> toListObject(List<VoteInfo> listData) {
        int size = listData == null ? 0 : listData.size();
        List<Object> list = new ArrayList<>(size);
        if (size == 0) {
            return list;
        }

        for (VoteInfo item : listData) {
            Integer elementType = item.getScopeTypeSub();

            // Only the three group sub-types are kept; a VoteInfo with any other scope sub-type
            // gets no row. Null or empty input returns an empty list.
            if (ScopeTypeSub.isValidValue(elementType)) {
                if (elementType == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                    list.add(new GroupSignUpViewBinder.Entity(item));
                } else if (elementType == ScopeTypeSub.GROUP_PK.getType()) {
                    list.add(new GroupPKViewBinder.Entity(item));
                } else if (elementType == ScopeTypeSub.GROUP_VOTE.getType()) {
                    list.add(new GroupVoteViewBinder.Entity(item));
                }
            }
        }

        return list;
    }

    /**
     * 执行投票/取消投票
     */
    private OnVoteListener mOnVoteListener = new OnVoteListener() {
        // As a field initializer, this listener exists from construction, before onCreateView
        // hands it to the binders. Tapping a row opens that vote's detail screen.
        @Override
        public void onItemClick(VoteInfo voteInfo) {
            if (voteInfo != null) {
                GroupDetailActivity.startActivity(getActivity(), mBizContextId, voteInfo.getId(), 0L);
            }
        }

        @Override
        public void onVote(VoteInfo voteInfo, List<Long> itemIds) {
            // An empty selection only shows a toast; no dialog or request is made.
            if (itemIds == null || itemIds.size() == 0) {
                ToastUtils.show(getActivity(), R.string.ndvote_group_join_item_id_empty);
                return;
            }

            GroupUtil.showJoinDialog(getActivity(), voteInfo, itemIds, new GroupUtil.OnDialogListener() {
                @Override
                public void OnRightClick() {
                    // After confirmation the code shows loading, logs an analytics event for the
                    // vote's type, then votes. The result returns through mVoteResponse, which
                    // hides loading and updates the row.
                    showLoading(R.string.ndvote_do_vote_dovoting);
                    if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                        StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_voteCount_click", null);
                    } else if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
                        StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_PKCount_click", null);
                    } else if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                        StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_applicationCount_click", null);
                    }
                    mGroupDetailVm.onVote(mBizContextId, voteInfo, itemIds);
                }
            });
        }

        @Override
        public void onReCreate(VoteInfo voteInfo) {
            if (voteInfo != null) {
                FragmentActivity activity = getActivity();
                // Recreation is handed to the host only when it is a GroupStatisticsActivity; in
                // any other host the call does nothing.
                if (activity instanceof GroupStatisticsActivity) {
                    ((GroupStatisticsActivity) activity).reCreateStatistics(voteInfo);
                }
            }
        }
    };
}
