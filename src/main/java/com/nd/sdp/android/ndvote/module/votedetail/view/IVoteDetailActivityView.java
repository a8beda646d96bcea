/*
 * What a vote's detail screen is told: progress shown and hidden, the loaded vote or its error,
 * and a delete's result.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public interface IVoteDetailActivityView {
    void showProgress(String msg);

    void hideProgress();

    void onGetVoteResult(boolean result, VoteInfo voteInfo, String errorMsg);

    void onDeleteResult(boolean result, String msg);
}
