/*
 * One flower-ranking entry read from JSON with unknown keys ignored: its rank id, the user's uid
 * and the amount, all read-only after deserialization.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 鲜花排行中的一项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerRank implements Serializable {
    @JsonProperty("rank_id")
    private int rankId;

    @JsonProperty("uid")
    private long uid;

    @JsonProperty("amount")
    private int amount;

    public int getRankId() {
        return rankId;
    }

    public long getUid() {
        return uid;
    }

    public int getAmount() {
        return amount;
    }
}
