/*
 * Event object that carries a vote id and its new VoteResult. VoteFragment receives it through
 * EventBus and copies the result into the list item with that id.
 */
package com.nd.sdp.android.ndvote.module.voteevent;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

public class DoVoteEvent extends BaseEvent {

    private String voteId;
    private VoteResult voteResult;

    public DoVoteEvent(String voteId, VoteResult voteResult) {
        this.voteId = voteId;
        this.voteResult = voteResult;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public VoteResult getVoteResult() {
        return voteResult;
    }

    public void setVoteResult(VoteResult voteResult) {
        this.voteResult = voteResult;
    }
}
