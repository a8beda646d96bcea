/*
 * What the screen casting a vote is told: progress shown and hidden, then the vote's result or
 * message.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

public interface IVoteDoView {
    void showProgress(String info);

    void hideProgress();

    void onDoVoteResult(boolean success, String voteId, VoteResult voteResult, String msg);
}
