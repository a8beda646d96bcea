/*
 * JSON bean for one participant of a vote, with plain getters and setters and a no-argument
 * constructor for Jackson.
 */
package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

/**
 * 某个 vote 的参与者
 */
public class VoteMember {
    @JsonProperty("id")
    private String id;
    /**
     * Boxed, so it is null when the JSON omits it.
     */
    @JsonProperty("uid")
    private Long uid;
    @JsonProperty("vote_at")
    private Date voteTime;
    @JsonProperty("vote_id")
    private String voteId;
    /**
     * Per-key counts from it_counts; null when the field is absent.
     */
    @JsonProperty("it_counts")
    private Map<String, Integer> itemCount;

    public VoteMember(){
    }

    public String getId() {
        return id;
    }

    public Map<String, Integer> getItemCount() {
        return itemCount;
    }

    public Long getUid() {
        return uid;
    }

    public String getVoteId() {
        return voteId;
    }

    public Date getVoteTime() {
        return voteTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(Map<String, Integer> itemCount) {
        this.itemCount = itemCount;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteTime(Date voteTime) {
        this.voteTime = voteTime;
    }
}
