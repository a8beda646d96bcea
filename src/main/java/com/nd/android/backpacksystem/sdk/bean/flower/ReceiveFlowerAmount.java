/*
 * Plain Jackson bean for a received-flower count that maps JSON "amount" and "uid";
 * FlowerDao.getCacheAmount reads its amount and uses 0 when no instance comes back.
 */
package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReceiveFlowerAmount {
    @JsonProperty("amount")
    private int reAmount;

    @JsonProperty("uid")
    private String reUid;

    public int getReAmount() {
        return reAmount;
    }

    public String getReUid() {
        return reUid;
    }

    public void setReAmount(int reAmount) {
        this.reAmount = reAmount;
    }

    public void setReUid(String reUid) {
        this.reUid = reUid;
    }
}
