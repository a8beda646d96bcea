/*
 * Binds one group vote, shown in a flow-interaction window, to a card that either lets the user
 * pick options and vote or shows the results. setData casts the item, registers the shared
 * observer again with GroupStatisticsManager and calls onBind. onBind decides which child of the
 * option layout is visible; each child is created once, on first need, and reused after that.
 * Change events from the manager are posted to the main thread and rebind the card only when the
 * vote id matches the bound vote. The vote button reads the selections back from whichever option
 * view is current, and onDetach unregisters the observer.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionImageView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupVote;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.HeaderFlowInteractView;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowInteractVoteViewHolder extends FlowInteractGroupStatisticsHolder {

    private HeaderFlowInteractView mHeaderView;
    private FrameLayout mOptionLayout;
    private TextView mButtonVote;
    private View mItemLayout;
    private TextView mSelectLimit;
    private VoteInfo mVoteInfo;
    private VoteOptionResultView mOptionResultView;
    private VoteOptionView mOptionView;
    private ImageView mButtonMore;
    private FlowInteractGroupVote mFlowInteract;
    private VoteOptionImageView mVoteOptionImageView;
    /**
     * Only onChange acts; create and finish events are ignored by this holder.
     */
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onCreate(String bizContextId, VoteInfo vote) {

        }

        @Override
        public void onFinish(String bizContextId, VoteInfo vote) {

        }

        @Override
        public void onChange(String bizContextId, final VoteInfo vote) {
            // The rebind goes through RxUtils.startActionOnMainThread, so onBind touches views
            // there rather than on the thread that delivered the change.
            RxUtils.startActionOnMainThread(() -> refreshChangeData(vote));
        }
    };

    public FlowInteractVoteViewHolder(View itemView) {
        super(itemView);
        mHeaderView = itemView.findViewById(R.id.header_view);
        mOptionLayout = itemView.findViewById(R.id.layout_option);
        mButtonVote = itemView.findViewById(R.id.button_vote);
        mItemLayout = itemView.findViewById(R.id.layout_flowinteract);
        mSelectLimit = itemView.findViewById(R.id.select_limit);
        mButtonMore = itemView.findViewById(R.id.button_more);
        // The observer is registered as soon as the holder exists and is registered again on every
        // setData.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
    }

    @Override
    public IFlowInteract getData() {
        return mFlowInteract;
    }

    @Override
    public void setData(IFlowInteract data, IFlowInteractWindowHolder windowHolder) {
        // The item must be a FlowInteractGroupVote, or the cast throws ClassCastException.
        mFlowInteract = (FlowInteractGroupVote) data;
        // Removing before registering means repeated binds of the same holder re-add one observer
        // instead of stacking registrations.
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        final VoteInfo vote = mFlowInteract.getVote();

        // The listener captures the vote from this bind; a later rebind from refreshChangeData
        // runs onBind only, so item clicks still pass this vote object.
        mItemLayout.setOnClickListener(v -> mOnVoteListener.onItemClick(vote));
        onBind(vote);
    }

    private void onBind(VoteInfo vote) {
        // The vote is stored before the null check, so a null vote makes getSelectedItemId return
        // an empty list while the child views keep their previous state.
        mVoteInfo = vote;
        if (vote == null) {
            return;
        }

        // Only the vote's creator, whose uid matches the current user, gets the more button and
        // its window.
        if (vote.getUid() != GlobalHelper.getUid()) {
            mButtonMore.setVisibility(View.GONE);
        } else {
            mButtonMore.setVisibility(View.VISIBLE);
            mButtonMore.setOnClickListener(v -> showWindow(vote, mButtonMore));
        }

        mHeaderView.setData(vote);

        // An onceMax of 0 or 1 hides the limit text; onceMax 3 shows the formatted limit string
        // filled with 3.
        if (vote.getOnceMax() <= 1) {
            mSelectLimit.setVisibility(View.GONE);
        } else {
            mSelectLimit.setText(mContext.getString(R.string.ndvote_group_flowinteract_vote_select_limit,
                    vote.getOnceMax()));
            mSelectLimit.setVisibility(View.VISIBLE);
        }

        //判断创建人是否为当前人 并且创建人没参与新建投票 不显示按钮且显示投票结果界面
        boolean creatorJoin = vote.getUid() == GlobalHelper.getUid() && vote.getCreatorJoin() == CreatorJoin.NO.getValue();
        // Results mode applies when the user has already voted, or when the current user created
        // the vote and did not join it. For example, such a creator sees results even though
        // getResult() reports not voted.
        if ((vote.getResult() != null && vote.getResult().isVoted()) || creatorJoin) {
            // Each child view is added to mOptionLayout once and then only toggled, so the layout
            // holds at most one view of each kind.
            if (mOptionResultView == null) {
                mOptionResultView = new VoteOptionResultView(itemView.getContext());
                mOptionLayout.addView(mOptionResultView);
            }
            mOptionResultView.setVisibility(View.VISIBLE);
            mOptionResultView.setData(false, vote, mOnResultItemClickListener);

            itemView.findViewById(R.id.layout_vote).setVisibility(View.GONE);

            if (mOptionView != null) {
                mOptionView.setVisibility(View.GONE);
            }

            if(mVoteOptionImageView != null) {
                mVoteOptionImageView.setVisibility(View.GONE);
            }
        } else {
            // itemType 0 uses the text option view; any other value uses the image option view.
            switch (vote.getItemType()) {
                case 0:
                    if (mVoteOptionImageView != null) {
                        mVoteOptionImageView.setVisibility(View.GONE);
                    }
                    if (mOptionView == null) {
                        mOptionView = new VoteOptionView(itemView.getContext());
                        mOptionLayout.addView(mOptionView);
                    }
                    mOptionView.setVisibility(View.VISIBLE);
                    mOptionView.setData(vote, true);

                    break;

                default:
                    if (mOptionView != null) {
                        mOptionView.setVisibility(View.GONE);
                    }
                    if (mVoteOptionImageView == null) {
                        mVoteOptionImageView = new VoteOptionImageView(itemView.getContext());
                        mOptionLayout.addView(mVoteOptionImageView);
                    }

                    mVoteOptionImageView.setVisibility(View.VISIBLE);
                    // The image width is the screen width minus four image spaces; a 1080 px
                    // screen with a 12 px space gives 1080 − 48 = 1032.
                    int width = mContext.getResources().getDisplayMetrics().widthPixels
                            - 4 * mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_gs_vote_image_space);
                    mVoteOptionImageView.setData(vote, true, width);
                    break;
            }

            itemView.findViewById(R.id.layout_vote).setVisibility(View.VISIBLE);
            // Selections are read when the button is clicked, not when the card is bound.
            mButtonVote.setOnClickListener(v ->
                    mOnVoteListener.onVote(vote, getSelectedItemId()));
            if(mOptionResultView != null) {
                mOptionResultView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the picked items from the view that matches the item type, falling back to the image
     * view when the type is not 0 or the text view was never created. Returns the immutable
     * Collections.EMPTY_LIST when nothing is picked, so callers must not add to the result.
     */
    private List<Long> getSelectedItemId() {
        if (mVoteInfo == null) {
            return Collections.EMPTY_LIST;
        }
        List<VoteItem> list;
        if (mVoteInfo.getItemType() == 0 && mOptionView != null) {
            list = mOptionView.getSelectedList();
        } else if (mVoteOptionImageView != null) {
            list = mVoteOptionImageView.getSelectedList();
        } else {
            list = null;
        }

        if (list == null || list.size() == 0) {
            return Collections.EMPTY_LIST;
        }

        List<Long> selectedList = new ArrayList<>();
        for (VoteItem voteItem : list) {
            selectedList.add(voteItem.getItemId());
        }
        return selectedList;
    }

    @Override
    protected void onVoteSuccess(VoteInfo vote) {

    }

    @Override
    protected void onFinishSuccess() {

    }

    /**
     * The manager reports changes for every vote, so the card rebinds only when the ids match; the
     * incoming vote's id must be non-null for equals.
     */
    private void refreshChangeData(VoteInfo vote) {
        VoteInfo originVote = mFlowInteract.getVote();
        if (vote.getId().equals(originVote.getId())) {
            mFlowInteract.setVote(vote);
            onBind(vote);
        }
    }

    @Override
    public void onDetach() {
        // Without this, the manager keeps a reference to the holder and keeps notifying it.
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
    }
}
