/*
 * Card for a group sign-up vote built around one SignUpOptionView. setData stores the
 * FlowInteractGroupSignUp, re-registers the observer and binds with isRefresh false. An onChange
 * for the same vote id replaces the stored vote and binds again on the main thread with isRefresh
 * true. onBind shows the more button to the creator, fills the header and passes the vote to the
 * option view.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.view.SignUpOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupSignUp;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.HeaderFlowInteractView;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;

/**
 * 群报名单窗格
 */
public class FlowInteractSignUpViewHolder extends FlowInteractGroupStatisticsHolder {

    /**
     * Its vote's id filters change events in refreshChangeData.
     */
    private FlowInteractGroupSignUp mFlowInteract;

    private HeaderFlowInteractView mHeaderView;
    /**
     * onBind adds a child only while this layout is empty, and otherwise reuses child 0 as the
     * option view.
     */
    private LinearLayout mLayoutSignup;
    private View mItemLayout;

    private ImageView mButtonMore;

    /**
     * Only onChange reacts, posting the refresh to the main thread before views are touched.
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

    public FlowInteractSignUpViewHolder(View itemView) {
        super(itemView);
        mHeaderView = (HeaderFlowInteractView) itemView.findViewById(R.id.header_view);
        mLayoutSignup = (LinearLayout) itemView.findViewById(R.id.layout_option_signup);
        mButtonMore = (ImageView) itemView.findViewById(R.id.button_more);
        mItemLayout = itemView.findViewById(R.id.layout_flowinteract);
        // Registered at construction and again on each bind, and released in onDetach. It sees
        // changes for every vote, and refreshChangeData filters by id.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
    }

    @Override
    public IFlowInteract getData() {
        return mFlowInteract;
    }

    @Override
    public void setData(IFlowInteract flowInteract, IFlowInteractWindowHolder holder) {
        mFlowInteract = (FlowInteractGroupSignUp) flowInteract;
        // Removing first avoids stacking a second registration over the constructor's or a
        // previous bind's.
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        final VoteInfo vote = mFlowInteract.getVote();
        // Opens the detail page for the vote captured at this bind.
        mItemLayout.setOnClickListener((v) -> {
            mOnVoteListener.onItemClick(vote);
        });
        // false marks a fresh bind; the observer path passes true, so the option view can tell the
        // two apart.
        onBind(vote, false);
    }

    private void onBind(VoteInfo vote, boolean isRefresh) {
        if (vote == null) {
            return;
        }
        // The more button and its finish popup are offered only to the vote's creator.
        if (vote.getUid() != GlobalHelper.getUid()) {
            mButtonMore.setVisibility(View.GONE);
        } else {
            mButtonMore.setVisibility(View.VISIBLE);
            mButtonMore.setOnClickListener(view -> showWindow(vote, mButtonMore));
        }

        mHeaderView.setData(vote);
        SignUpOptionView optionView;
        // The vote listener is attached once, when the view is created, because the same instance
        // is reused on later binds.
        if (mLayoutSignup.getChildCount() == 0) {
            optionView = new SignUpOptionView(itemView.getContext());
            optionView.setOnVoteListener(mOnVoteListener);
            mLayoutSignup.addView(optionView);
        } else {
            optionView = (SignUpOptionView) mLayoutSignup.getChildAt(0);
        }
        optionView.setData(vote, isRefresh, true);
    }

    private void refreshChangeData(VoteInfo vote) {
        // Changes for other votes are ignored. The stored vote is replaced so later events compare
        // against it.
        if (vote.getId().equals(mFlowInteract.getVote().getId())) {
            mFlowInteract.setVote(vote);
            onBind(vote, true);
        }
    }

    @Override
    public void onDetach() {
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
    }

    @Override
    protected void onVoteSuccess(VoteInfo vote) {

    }

    @Override
    protected void onFinishSuccess() {

    }
}
