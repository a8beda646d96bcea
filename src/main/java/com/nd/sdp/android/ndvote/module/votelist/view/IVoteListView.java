/*
 * Receives a page of votes with its offset and status, or a failure's message.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.List;

public interface IVoteListView {
    void onSuccess(List<VoteInfo> list, int offset, int status);

    void onFail(String msg);
}
