/*
 * Shows a vote's item images in a RecyclerView laid out as a single row, one grid column per item,
 * with spacing from a GridSpacingItemDecoration. setData rebuilds the layout manager and
 * decoration on every call. It then hands the vote, the selection rules and a selection list to
 * one reused GroupVoteImageAdapter. The selection list survives repeated setData calls for the
 * same vote id, and getSelectedList returns that same list.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.GroupVoteImageAdapter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 群投票标准投票项图片ImageView
 */
public class VoteOptionImageView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private VoteInfo mVoteInfo;
    private GridSpacingItemDecoration mItemDecoration;
    /**
     * Passed to the adapter by reference. It is replaced with an empty list only when the vote id
     * changes or no list exists yet.
     */
    private List<VoteItem> mSelectedList;
    private GroupVoteImageAdapter mAdapter;

    public VoteOptionImageView(Context context) {
        this(context, null);
    }

    public VoteOptionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteOptionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_vote_image_option, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_group_vote_image);
        //关闭item变更动画
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mAdapter = new GroupVoteImageAdapter();
    }

    public void setData(VoteInfo vote, boolean canSelect, int limit) {
        // With no vote or no items the grid is hidden, and the earlier vote and selection stay as
        // they were.
        if (vote == null || vote.getItems() == null || vote.getItems().isEmpty()) {
            mRecyclerView.setVisibility(GONE);
            return;
        }

        if (mVoteInfo == null || !vote.getId().equals(mVoteInfo.getId()) || mSelectedList == null) {
            mSelectedList = new ArrayList<>(5);
        }

        mVoteInfo = vote;
        int itemCount = vote.getItems().size();
        mRecyclerView.setVisibility(VISIBLE);
        // The span count equals the item count, so every item fits in one row; for example, 3
        // items give 3 equal columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), itemCount));
        // The previous decoration is removed first; otherwise each call would stack another
        // spacing offset on the items.
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = new GridSpacingItemDecoration(itemCount, getContext().getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space), false);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mAdapter.setItemList(getContext(), vote, canSelect, limit, mSelectedList);
        mRecyclerView.setAdapter(mAdapter);
    }

    public List<VoteItem> getSelectedList() {
        return mSelectedList;
    }
}
