/*
 * Flower-sending request handled by Jackson, with unknown keys ignored. The field uid maps to
 * dest_uid, next to item_type_id, amount and language. Only language has a setter; the other
 * values keep what Jackson read or their zero defaults.
 */
package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 送花请求: 目标用户、道具类型、数量和语言
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowerSendRequest implements Serializable {
    @JsonProperty("dest_uid")
    private long uid;

    @JsonProperty("item_type_id")
    private int itemTypeId;

    @JsonProperty("amount")
    private int amount;

    @JsonProperty("language")
    private String language;

    public long getUid() {
        return uid;
    }

    public int getItemTypeId() {
        return itemTypeId;
    }

    public int getAmount() {
        return amount;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
