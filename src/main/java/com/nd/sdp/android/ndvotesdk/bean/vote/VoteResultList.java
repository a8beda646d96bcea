/*
 * Response body pairing a vote's VoteInfo, read from vote_info, with the VoteResult entries from
 * vote_res. Nothing here attaches those results to the VoteInfo; VoteInfo.setResult does that one
 * result at a time.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 投票结果
 */
public class VoteResultList implements Serializable {

    private static final long serialVersionUID = 4607117804520986178L;

    @JsonProperty("vote_info")
    private VoteInfo voteInfo;

    @JsonProperty("vote_res")
    private List<VoteResult> voteResList;

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public List<VoteResult> getVoteResList() {
        return voteResList;
    }

    @SuppressWarnings("unused")
	public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    @SuppressWarnings("unused")
	public void setVoteResList(List<VoteResult> voteResList) {
        this.voteResList = voteResList;
    }
}
