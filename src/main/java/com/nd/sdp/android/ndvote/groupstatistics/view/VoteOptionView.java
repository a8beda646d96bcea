/*
 * Shows a vote's options as coloured, tappable chips in a flow layout and tracks which ones the
 * user picks. setData rebuilds the chips on every call and keeps the earlier selection while the
 * vote id stays the same. Taps go to itemClick: vote type 0 allows one choice, and any other type
 * allows several. In multiple choice, once the picks reach the vote's per-vote maximum, the
 * unpicked chips are disabled. getSelectedList exposes the chosen items.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.GroupVoteTextItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * class VoteOptionView
 * 群投票选项列表View
 */

public class VoteOptionView extends FrameLayout {
    private FlowLayout mFlowLayout;
    /**
     * mItemTvList holds each chip's title and mItemIvList its tick. The two lists are indexed by
     * chip position, and setItemEnable pairs them by that index.
     */
    private List<TextView> mItemTvList;
    private List<ImageView> mItemIvList;
    private VoteInfo mVoteInfo;
    private boolean mCanSelected;
    /**
     * Five chip backgrounds and five tick icons, loaded in the constructor; chip i uses entry i of
     * each list.
     */
    private List<Drawable> mBgDrawableList = new ArrayList<>(5);
    private List<Drawable> mSelectDrawableList = new ArrayList<>(5);

    /**
     * 初始化V层Option
     * @param context
     */
    public VoteOptionView(Context context) {
        this(context,null);

    }

    /**
     * 初始化V层Option
     * @param context
     * @param attrs
     */
    public VoteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

        String packageName = getContext().getPackageName();
        // Resources are looked up by name with suffixes 1 to 5 in order, so list index 0 holds
        // suffix 1.
        for(int i=1; i < 6; i++) {
            mBgDrawableList.add(getResources().getDrawable(getResources().getIdentifier("ndvote_group_vote_option_btn_selector_" + i, "drawable", packageName)));
            mSelectDrawableList.add(getResources().getDrawable(getResources().getIdentifier("ndvote_group_interactive_icon_select_" + i, "drawable", packageName)));
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_vote_option, this);
        mFlowLayout = (FlowLayout) findViewById(R.id.flow_layout_text);
    }

    /**
     * 设置投票数据
     * @param voteInfo
     * @param canSelected
     */
    public void setData(VoteInfo voteInfo, boolean canSelected) {

        // Chips are cleared before the null check, so empty data leaves the view blank.
        mFlowLayout.removeAllViews();

        if (voteInfo == null || voteInfo.getItems() == null || voteInfo.getItems().isEmpty()) {
            return;
        }

        // A new selection list is started only on the first call or for a different vote.
        // Rebinding the same vote keeps the picks and shows their ticks again below.
        if(mVoteInfo==null || !mVoteInfo.getId().equals(voteInfo.getId()) || mSelectedList == null){
            mSelectedList = new ArrayList<>(5);
        }

        mItemTvList = new ArrayList<>(5);
        mItemIvList = new ArrayList<>(5);

        mVoteInfo = voteInfo;
        mCanSelected = canSelected;

        List<VoteItem> itemList = voteInfo.getItems();
        for (int i= 0; i<itemList.size(); i++) {
            GroupVoteTextItem item = new GroupVoteTextItem(getContext());
            item.mTvTitle.setBackground(mBgDrawableList.get(i));
            item.mIvSelected.setImageDrawable(mSelectDrawableList.get(i));
            mItemTvList.add(item.mTvTitle);
            mItemIvList.add(item.mIvSelected);
            item.setVoteItem(itemList.get(i));
            mFlowLayout.addView(item);
            if (mCanSelected) {
                item.setTextClick((voteItem, selectIv) -> itemClick(voteItem, selectIv));
                // Saved picks are matched by item id rather than by object, since they may come
                // from an earlier VoteInfo.
                for(VoteItem selectVoteItem : mSelectedList) {
                    if(itemList.get(i).getItemId() == selectVoteItem.getItemId()) {
                        item.mIvSelected.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // This runs after each chip is added. By the last chip, a saved selection already
                // at the maximum has disabled every chip without a tick.
                if(mVoteInfo.getVoteType() == 1) {
                    setItemEnable();
                }
            }
        }
    }

    private void itemClick(VoteItem item, ImageView selectIv) {

        // Taps are ignored when selection is off or no tick view is given.
        if (selectIv == null || !mCanSelected) {
            return;
        } else if (mVoteInfo.getVoteType() == 0) {

            // Single choice: tapping a ticked chip clears it. Otherwise every other tick is hidden
            // and the selection is replaced by this item alone.
            if(selectIv.getVisibility() == View.VISIBLE) {
                selectIv.setVisibility(View.GONE);
                if(mSelectedList.contains(item)) {
                    mSelectedList.remove(item);
                }

            } else {
                for(ImageView iv : mItemIvList) {
                    if (!iv.equals(selectIv)) {
                        iv.setVisibility(View.GONE);
                    }
                }
                mSelectedList.clear();
                selectIv.setVisibility(View.VISIBLE);
                mSelectedList.add(item);
            }

        } else {

            if(selectIv.getVisibility() == View.VISIBLE) {
                selectIv.setVisibility(View.GONE);
                if(mSelectedList.contains(item)) {
                    mSelectedList.remove(item);
                }
                // Removing a pick in multiple choice drops the selection below the maximum, so
                // every chip is enabled again.
                for(TextView tv : mItemTvList) {
                    tv.setEnabled(true);
                }

            } else {
                selectIv.setVisibility(View.VISIBLE);
                if(!mSelectedList.contains(item)) {
                    mSelectedList.add(item);
                }
                setItemEnable();
            }
        }
    }

    /**
     * It acts only when the selection size equals onceMax exactly, and then disables every chip
     * whose tick is hidden. With onceMax 2 and two picks among four chips, the other two chips are
     * disabled.
     */
    private void setItemEnable() {
        int max = mVoteInfo.getOnceMax();
        if(mSelectedList.size() == max) {
            for(int j = 0; j < mItemIvList.size(); j++) {
                if(mItemIvList.get(j).getVisibility() == View.GONE) {
                    mItemTvList.get(j).setEnabled(false);
                }
            }
        }
    }

    /**
     * Items the user has picked. It is null until setData receives a vote that has items.
     */
    private List<VoteItem> mSelectedList;

    /**
     *
     * @return 返回选中选项
     */
    public List<VoteItem> getSelectedList() {
        // Returns the live list, so later taps change what the caller holds.
        return mSelectedList;
    }

    /**
     * Callback shape for a chip tap: the tapped item and its tick image, the same arguments
     * itemClick takes.
     */
    public interface OnItemClickListener{

        /***
         * Item Click 事件监听
         * @param voteItem
         * @param selectIv
         */
        void onClick(VoteItem voteItem, ImageView selectIv);
    }
}
