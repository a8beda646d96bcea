/*
 * Shows the members who chose one vote item as a five-column grid, loading them page by page. The
 * item id comes from the arguments and is passed to ItemMemberViewModel. Each time
 * GroupDetailViewModel publishes a VoteInfo, onRefresh requests the first page of 50. Scrolling
 * the enclosing NestedScrollView to the end calls onLoadMore for the next page. Both kinds of
 * result come back through the same response LiveData into onBindMember, which either replaces the
 * list (offset 0) or merges a page onto it. mRecycleViewStatus is shared between the two, so only
 * one load-more request is pending at a time.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.recyclelist.adapter.MultiTypeAdapter;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder.ItemMemberViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupDetailViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.ItemMemberViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.view.NestScrollViewScrollListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是投票统计项成员fragment
 */
public class ItemMemberFragment extends BasicFragment {

    private static final String KEY_VOTE_ITEM_ID = "vote_item_id";

    private View mRootView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    private NestedScrollView mNestedScrollView;

    private GroupDetailViewModel mDetailVm;
    private ItemMemberViewModel mItemMemberVm;

    private MultiTypeAdapter mAdapter;
    private ItemMemberViewBinder mItemViewBinder;
    /**
     * Assigned in setArguments whenever arguments exist; args.getLong yields 0 when the key is
     * absent.
     */
    private Long mItemId;
    // 1: 加载中, 2: 没有更多, 3: 还有更多
    private int mRecycleViewStatus;

    private static final String KEY_VOTE_INFO = "vote_info";

    public static ItemMemberFragment newInstance(final String bizContextId, final Long itemId) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        args.putLong(KEY_VOTE_ITEM_ID, itemId);

        ItemMemberFragment fragment = new ItemMemberFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mItemId = args.getLong(KEY_VOTE_ITEM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its observers are created only on the first call; later calls return the
        // same root, so observers are not registered twice.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.ndvote_fragment_vote_item_member, container, false);

            mDetailVm = getViewModel(GroupDetailViewModel.class);
            mItemMemberVm = getFragmentViewModel(ItemMemberViewModel.class);
            mItemMemberVm.setItemId(mItemId);

            mEmptyView = mRootView.findViewById(R.id.layout_members_empty);
            mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view_members);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
            mRecyclerView.setLayoutManager(layoutManager);
            mNestedScrollView = (NestedScrollView) mRootView.findViewById(R.id.nsv_member_list);
            // After a load-more request the non-touch (fling) nested scroll is stopped, so
            // momentum does not keep pushing past the list end.
            mNestedScrollView.setOnScrollChangeListener(new NestScrollViewScrollListener(mRecyclerView) {
                @Override
                public void loadMore() {
                    onLoadMore();
                    mNestedScrollView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            });
            mAdapter = new MultiTypeAdapter();
            mItemViewBinder = new ItemMemberViewBinder();
            mAdapter.register(VoteMember.class, mItemViewBinder);
            mRecyclerView.setAdapter(mAdapter);

            // On failure the server message is shown, or a generic system error when that message
            // is empty; the list is left unchanged.
            mItemMemberVm.mGetItemMemberResponse.observe(this, res -> {
                if (res.isSuccess()) {
                    onBindMember((PagingResult) res.getData());
                } else {
                    String errorMsg = getResources().getString(R.string.ndvote_common_error_system);
                    if (!StringUtils.isEmpty(res.getMessage())) {
                        errorMsg = res.getMessage();
                    }
                    ToastUtils.show(getActivity(), errorMsg);
                }
            });

            // Paging depends on this VoteInfo: onRefresh takes the group id for the binder from
            // it, and onLoadMore reads the vote id from this LiveData.
            mDetailVm.mVoteInfoLiveData.observe(this, this::onRefresh);
        }
        return mRootView;
    }

    private void onRefresh(VoteInfo voteInfo) {
        if (null == voteInfo) {
            return;
        }

        mItemViewBinder.setGroupId(voteInfo.getScopeId());
        // Always restarts at offset 0 with a page size of 50, so onBindMember replaces the whole
        // list.
        mItemMemberVm.getItemMember(mBizContextId, voteInfo.getId(), 0, 50);
    }

    private void onLoadMore() {
        // Only status 3 (more available, nothing pending) starts a load; switching to 1 blocks
        // repeated scroll callbacks until onBindMember resets the status.
        if (mRecycleViewStatus == 3) {
            mRecycleViewStatus = 1;
            int limit = 50;

            int offset = 0;
            int itemCount = mAdapter.getItemCount();
            // Once at least one full page is shown, the offset steps back by one, so the next page
            // starts with the last displayed member; for example, 50 items give offset 49. With
            // fewer than 50 items the count itself is used. onBindMember drops that overlapping
            // last item when merging.
            if (itemCount / limit != 0) {
                offset = itemCount - 1;
            } else {
                offset = itemCount;
            }

            VoteInfo voteInfo = mDetailVm.mVoteInfoLiveData.getValue();
            String voteId = voteInfo.getId();
            mItemMemberVm.getItemMember(mBizContextId, voteId, offset, limit);
        }
    }

    private void onBindMember(PagingResult<VoteMember> memberPagingResult) {
        if (mAdapter == null) {
            return;
        }
        // Any response, even a null one, re-enables load-more; a page shorter than its limit then
        // marks the end with status 2.
        mRecycleViewStatus = 3;

        if (memberPagingResult == null) {
            return;
        }

        List<VoteMember> memberList = memberPagingResult.items;

        final int size = memberList != null ? memberList.size() : 0;
        int offset = memberPagingResult.offset;
        int limit = memberPagingResult.limit;

        if (size < limit) {
            mRecycleViewStatus = 2;
        }

        List<VoteMember> temps = new ArrayList<>();

        // Offset 0 means a fresh first page: an empty result shows the empty view and clears the
        // list, otherwise the list is replaced.
        if (offset == 0) {
            if (size == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                List cache = mAdapter.getItems();
                if (cache != null) {
                    cache.clear();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mEmptyView.setVisibility(View.GONE);
                temps.addAll(memberList);
                mAdapter.setItems(temps);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            List cache = mAdapter.getItems();
            if (cache != null) {
                temps.addAll(cache);
            }

            int totalSize = temps.size();
            // An empty later page removes the last displayed item, the one the stepped-back offset
            // requested again.
            if (size == 0) {
                int index = totalSize - 1;
                temps.remove(index);
                mAdapter.setItems(temps);
                mAdapter.notifyItemRemoved(index);
            } else if (size < limit) {
                // Example: with 50 shown and a 10-member page at offset 49, index 49 is removed
                // and bindIndex becomes 48. The list grows to 59, positions 48–49 are refreshed
                // and 9 items are inserted from position 50. When only one item is shown it is
                // kept rather than removed.
                int bindIndex = totalSize - 1;
                if (totalSize > 1) {
                    temps.remove(bindIndex);
                    bindIndex --;
                }
                temps.addAll(memberList);
                mAdapter.setItems(temps);
                mAdapter.notifyItemRangeChanged(bindIndex, totalSize - bindIndex);
                mAdapter.notifyItemRangeInserted(totalSize, temps.size() - totalSize);
            } else {
                int bindIndex = totalSize - 1;
                // The last cached item is replaced by the full page, which starts with it.
                temps.remove(bindIndex);
                temps.addAll(memberList);
                mAdapter.setItems(temps);
                // Example: with 50 shown and a full page of 50, the list becomes 99, position 49
                // is refreshed and 49 members are inserted from position 50.
                mAdapter.notifyItemChanged(bindIndex);
                mAdapter.notifyItemRangeInserted(totalSize, size - 1);
            }
        }
    }
}
