package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * A flow interaction of the group chat that shows a group statistic.
 */
public interface IFlowInteractGroup {
    VoteInfo getVote();

    void setVote(VoteInfo vote);
}
