/*
 * A LinearLayout that shows the options of one vote by handing its inner container to one of three
 * adapters. setData picks the adapter: a result list once the vote is voted, otherwise a text list
 * for item type 0 or a picture grid for item type 1. The divider and grid-column settings are read
 * only when an adapter is built, so they must be set before setData. getSelectedList reads the
 * check list of whichever adapter setData built last.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.List;

public class VoteOptionView extends LinearLayout {
    /**
     * Column count for the picture grid unless setGridColumn changes it.
     */
    public static final int GRID_DEFAULT_COLUMN = 2;
    protected boolean isShowItemLastDivider = true;
    protected Context mContext;
    protected LinearLayout mContainer;
    protected VoteInfo mVoteInfo;
    protected VoteOptionBaseAdapter mAdapter;
    private int mGridColumn = GRID_DEFAULT_COLUMN;

    public VoteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteOptionView(Context context) {
        this(context, null);
    }

    protected void init(Context context) {
        mContext = context;
        initView();
    }

    protected void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_option_list_layout, this);
        // The inflated layout must contain a LinearLayout with id container, and every adapter is
        // given that view.
        mContainer = (LinearLayout) findViewById(R.id.container);
        mContainer.setFocusable(false);
    }

    /**
     * Requires an earlier setData that built an adapter, because mAdapter stays null until then.
     */
    public List<VoteItem> getSelectedList() {
        return mAdapter.getCheckList();
    }

    /**
     * Returns this so the call can be chained before setData.
     */
    public VoteOptionView setGridColumn(int column) {
        mGridColumn = column;
        return this;
    }

    public void setLastItemDivider(boolean b) {
        isShowItemLastDivider = b;
    }

    /**
     * A null input, or a vote with no items, leaves the current adapter and rows untouched. A null
     * input also keeps the previous mVoteInfo.
     */
    public void setData(VoteInfo voteInfo) {
        if (voteInfo == null) {
            return;
        }
        mVoteInfo = voteInfo;
        List<VoteItem> voteItemList = mVoteInfo.getItems();
        if (voteItemList == null || voteItemList.size() == 0) {
            return;
        }
        // A voted vote always shows results, whatever its item type. Any item type other than 0 or
        // 1 builds no new adapter.
        if (mVoteInfo.isVoted()) {//结果列表
            showResultList();
        } else {
            // item type 0: text options, 1: picture options
            if (mVoteInfo.getItemType() == 0) {
                showTextList();
            } else if (mVoteInfo.getItemType() == 1) {
                showPicList();
            }
        }
    }

    protected void showResultList() {
        mAdapter = new VoteOptionResultAdapter(mContext, mContainer);
        mAdapter.setData(mVoteInfo);
    }

    protected void showTextList() {
        mAdapter = new VoteOptionTextAdapter(mContext, mContainer);
        mAdapter.setLastItemDivider(isShowItemLastDivider);
        mAdapter.setData(mVoteInfo);
    }

    protected void showPicList() {
        int screenWidth = getScreenWidth(mContext);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_optionlist_pic_item_padding_to_screen);
        int hSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_optionlist_item_grid_h_spacing);
        int imageWidth = (screenWidth - padding * 2 - hSpacing * (mGridColumn - 1)) / mGridColumn;
        mAdapter = new VoteOptionPicAdapter(mContext, mContainer, mGridColumn);
        mAdapter.setData(mVoteInfo);
    }

    /**
     * Returns the default display's full width in pixels.
     */
    protected int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
