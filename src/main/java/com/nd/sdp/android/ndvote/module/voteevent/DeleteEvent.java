package com.nd.sdp.android.ndvote.module.voteevent;

/**
 * A vote was deleted (or is gone from the service): lists drop the vote with this id.
 */
public class DeleteEvent extends BaseEvent {
    private String voteId;

    public DeleteEvent(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteId() {
        return voteId;
    }
}
