/*
 * One page of a vote list query: count is read from the response's count key, and items holds the
 * votes of the page. Each stays 0 or null when its key is missing.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 投票分页查询结果
 */
public class VoteInfoList implements Serializable {

    private static final long serialVersionUID = 4607117804523986076L;

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<VoteInfo> items;

    public int getCount() {
        return count;
    }

    public List<VoteInfo> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<VoteInfo> items) {
        this.items = items;
    }
}
