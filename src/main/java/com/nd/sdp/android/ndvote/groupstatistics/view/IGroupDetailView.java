package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.view.View;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * The detail view of one kind of group statistic (vote, PK, sign-up).
 */
public interface IGroupDetailView {
    void setData(VoteInfo voteInfo, boolean show);

    void setOnVoteListener(OnVoteListener listener);

    View getView();
}
