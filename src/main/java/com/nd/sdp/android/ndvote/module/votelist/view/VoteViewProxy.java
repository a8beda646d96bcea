package com.nd.sdp.android.ndvote.module.votelist.view;

import android.view.View;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * A row of the vote list: the view and the vote it shows.
 */
public interface VoteViewProxy {
    void setVoteInfo(VoteInfo info);

    void setBizContextId(String bizContextId);

    View getView();
}
