/*
 * Holds the signed-in user's result for one vote: a voted flag, the participant count, per-item
 * totals, per-item counts of the user's own votes and the overall total. ORMLite stores a
 * generated id and the vote_id link, while the maps, flags and counts carry no columns.
 * getVoteCount and isVoted(long) both answer from votedIds.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Map;

/**
 * 投票结果
 *
 */
public class VoteResult implements Serializable {
    
	@DatabaseField (columnName = "id", generatedId = true)
	private int id;
	
	@DatabaseField (columnName = "vote_id", foreign=true)
	private VoteInfo voteInfo;
	
    /**
     * 标识当前登陆用户已完成投票或者不能投票，可展示结果
     */
    @JsonProperty("voted")
    private boolean voted;
    
    /**
     * 参与数
     */
    @JsonProperty("join_num")
    private int joinNum;

    /**
     * 每项投票的总数
     */
    @JsonProperty("res")
    private Map<Long /* item_id */, Long /* 投票结果 */> itemsRes;

    /**
     * 当前用户在投票item_id上投的次数
     */
    @JsonProperty("vote_ids_count")
    private Map<Long /* item_id */, Long/* 投票结果 */> votedIds;
    
    /**
     * 投票总数
     */
    @JsonProperty("votes")
    private int num;

    /**
     * Returns 0 when votedIds is null or lacks the item, and the long argument is boxed to Long
     * for the lookup. For votedIds {7: 3}, getVoteCount(7) is 3 and getVoteCount(8) is 0.
     */
    @JsonIgnore
    public int getVoteCount(long itemID) {
    	if(votedIds == null){
    		return 0;
    	}
        if (votedIds.containsKey(itemID)) {
            return votedIds.get(itemID).intValue();
        }

        return 0;
    }

    public int getId() {
		return id;
	}

	public Map<Long, Long> getItemsRes() {
        return itemsRes;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getNum() {
        return num;
    }

    public VoteInfo getVoteInfo() {
		return voteInfo;
	}

	public Map<Long, Long> getVotedIds() {
        return votedIds;
    }

    public boolean isVoted() {
        return voted;
    }

    @JsonIgnore
    public boolean isVoted(long itemId) {
        // True once the user has a non-zero count on this item, independent of the voted flag for
        // the whole vote.
        return getVoteCount(itemId)!=0;
    }

    public void setId(int id) {
		this.id = id;
	}

	public void setItemsRes(Map<Long, Long> itemsRes) {
        this.itemsRes = itemsRes;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
		this.voteInfo = voteInfo;
	}

	public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public void setVotedIds(Map<Long, Long> votedIds) {
        this.votedIds = votedIds;
    }
}
