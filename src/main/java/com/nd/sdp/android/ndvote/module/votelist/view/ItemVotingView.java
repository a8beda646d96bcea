/*
 * Vote list row that inflates the ndvote_vote_list_voting_item layout into itself and forwards
 * VoteViewProxy calls to the VoteView found there. getView returns the row itself, so callers
 * place this layout in the list.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public class ItemVotingView extends LinearLayout implements VoteViewProxy {

    private Context mContext;

    private VoteView mVoteView;

    public ItemVotingView(Context context) {
        this(context, null);
    }

    public ItemVotingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the VoteView lookup below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_list_voting_item, this, true);

        mVoteView = (VoteView) this.findViewById(R.id.item_voting_view);
    }

    @Override
    public void setVoteInfo(VoteInfo info) {
        mVoteView.setVoteInfo(info);

    }

    @Override
    public void setBizContextId(String bizContextId) {
        mVoteView.setBizContextId(bizContextId);
    }

    @Override
    public View getView() {
        return this;
    }
}
