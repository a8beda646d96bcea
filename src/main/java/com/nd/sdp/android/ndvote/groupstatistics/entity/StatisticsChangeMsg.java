package com.nd.sdp.android.ndvote.groupstatistics.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 群投票人数或结果消息
 */
public class StatisticsChangeMsg {

    @JsonProperty("im_msg_conversation")
    private String convId;
    @JsonProperty("cmd")
    private String cmd;
    @JsonProperty("vote_id")
    private String voteId;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("join_num")
    private int joinNumber;
    @JsonProperty("votes")
    private int votes;
    @JsonProperty("res")
    private Map<Long, Long> itemRes;

    public String getConvId() {
        return convId;
    }

    public void setConvId(String id) {
        this.convId = id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public Map<Long, Long> getItemRes() {
        return itemRes;
    }

    public void setItemRes(Map<Long, Long> itemRes) {
        this.itemRes = itemRes;
    }
}
