/*
 * Card for a group PK vote that switches between voting options and results. setData stores the
 * FlowInteractGroupPK, re-registers the change observer and calls onBind. When the observer
 * reports a change for the same vote id, refreshChangeData swaps in the new vote and binds again
 * on the main thread. The base vote and finish callbacks are empty here, so this class redraws
 * only on setData or onChange.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.view.PKOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.PKOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupPK;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.HeaderFlowInteractView;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;

/**
 * 群PK投票单窗格
 */
public class FlowInteractPKViewHolder extends FlowInteractGroupStatisticsHolder {
    /**
     * Its vote's id filters incoming change events, and that vote is replaced on a match.
     */
    private FlowInteractGroupPK mFlowInteract;

    private HeaderFlowInteractView mHeaderView;
    /**
     * Holds the two option views; each is created the first time it is needed and then kept, with
     * one visible at a time.
     */
    private FrameLayout mOptionLayout;
    private PKOptionView mOptionView;
    private View mItemLayout;
    private PKOptionResultView mOptionResultView;
    private ImageView mButtonMore;

    /**
     * Only onChange reacts. Its refresh is posted to the main thread before any view is touched.
     */
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onCreate(String id, VoteInfo vote) {

        }

        @Override
        public void onFinish(String id, VoteInfo vote) {

        }

        @Override
        public void onChange(String id, VoteInfo vote) {
            RxUtils.startActionOnMainThread(() -> refreshChangeData(vote));
        }
    };

    public FlowInteractPKViewHolder(View itemView) {
        super(itemView);
        mHeaderView = (HeaderFlowInteractView) itemView.findViewById(R.id.header_view);
        mOptionLayout = (FrameLayout) itemView.findViewById(R.id.layout_option);
        mItemLayout = itemView.findViewById(R.id.layout_flowinteract);
        mButtonMore = (ImageView) itemView.findViewById(R.id.button_more);
        // Registered at construction and again on each bind, and released in onDetach. It receives
        // changes for every vote, and refreshChangeData keeps only the bound one.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
    }

    @Override
    public IFlowInteract getData() {
        return mFlowInteract;
    }

    @Override
    public void setData(IFlowInteract flowInteract, IFlowInteractWindowHolder holder) {
        mFlowInteract = (FlowInteractGroupPK) flowInteract;
        // Removing before registering keeps a rebind from stacking another registration on top of
        // the constructor's or an earlier bind's.
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        final VoteInfo vote = mFlowInteract.getVote();
        // The click keeps the vote from this bind; a refresh keeps the same id, so the same detail
        // page opens.
        mItemLayout.setOnClickListener((v) -> {
            mOnVoteListener.onItemClick(vote);
        });

        onBind(vote);
    }

    private void refreshChangeData(VoteInfo vote) {
        // Events for other votes are dropped. The stored vote is replaced before rebinding so
        // later comparisons use the newest object.
        if (vote.getId().equals(mFlowInteract.getVote().getId())) {
            mFlowInteract.setVote(vote);
            onBind(vote);
        }
    }

    private void onBind(VoteInfo vote) {
        if(vote == null){
            return;
        }
        // Only the creator gets the more button, which opens the finish popup for this vote.
        if (vote.getUid() != GlobalHelper.getUid()) {
            mButtonMore.setVisibility(View.GONE);
        } else {
            mButtonMore.setVisibility(View.VISIBLE);
            mButtonMore.setOnClickListener(view -> showWindow(vote, mButtonMore));
        }

        mHeaderView.setData(vote);
        // A creator who does not take part cannot vote, so sees results at once. Example: your own
        // vote with creator join NO and no result yet shows the result view; another user's vote
        // with no result shows the voting view.
        boolean isCreatorNoJoin = vote.getUid() == GlobalHelper.getUid() && vote.getCreatorJoin() == CreatorJoin.NO.getValue();
        if ((vote.getResult() != null && vote.getResult().isVoted()) || isCreatorNoJoin) {
            if (mOptionResultView == null) {
                mOptionResultView = new PKOptionResultView(itemView.getContext());
                mOptionLayout.addView(mOptionResultView);
            }
            mOptionResultView.setVisibility(View.VISIBLE);
            mOptionResultView.setData(vote, true, mOnResultItemClickListener);
            // The other view is hidden rather than removed so it can be reused if the state flips
            // on a later bind.
            if (mOptionView != null) {
                mOptionView.setVisibility(View.GONE);
            }
        } else {
            if (mOptionView == null) {
                mOptionView = new PKOptionView(itemView.getContext());
                mOptionLayout.addView(mOptionView);
            }
            mOptionView.setVisibility(View.VISIBLE);
            mOptionView.setData(vote, true);
            mOptionView.setOnVoteListener(mOnVoteListener);
            if (mOptionResultView != null) {
                mOptionResultView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onVoteSuccess(VoteInfo vote) {
    }

    @Override
    protected void onFinishSuccess() {
    }


    @Override
    public void onDetach() {
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
    }
}
