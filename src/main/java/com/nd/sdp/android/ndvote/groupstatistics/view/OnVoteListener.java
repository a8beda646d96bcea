package com.nd.sdp.android.ndvote.groupstatistics.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.List;

/**
 * What a group statistic's view asks of its host: open the statistic, vote for the chosen items, create it again.
 */
public interface OnVoteListener {
    void onItemClick(VoteInfo vote);

    void onVote(VoteInfo vote, List<Long> itemIds);

    void onReCreate(VoteInfo vote);
}
