/*
 * A backpack item read from JSON with unknown keys ignored; it meets ItemTypeIdentifiable through
 * getItemTypeId. The boxed time and log fields stay null when the JSON omits them, while primitive
 * fields default to 0. Amount, begin time, expire time, log type and log time have setters, so
 * they can change after reading.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 道具: 用户背包中的一件物品 (或电子票券)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Item implements ItemTypeIdentifiable, Serializable {
    @JsonProperty("item_id")
    private int itemId;

    @JsonProperty("item_type_id")
    private int itemTypeId;

    @JsonProperty("item_type_name")
    private String itemTypeName;

    @JsonProperty("uid")
    private long uid;

    @JsonProperty("amount")
    private int amount;

    @JsonProperty("code")
    private String code;

    /**
     * Boxed Long, so a missing begin_time stays null, and unboxing it without a check throws.
     */
    @JsonProperty("begin_time")
    private Long beginTime;

    /**
     * A primitive long, unlike beginTime, so a missing expire_time reads as 0.
     */
    @JsonProperty("expire_time")
    private long expireTime;

    @JsonProperty("expire_enable")
    private int expireEnable;

    /**
     * logType and logTime are both boxed and stay null unless the JSON carries them or a setter
     * fills them.
     */
    @JsonProperty("log_type")
    private Integer logType;

    @JsonProperty("log_time")
    private Long logTime;

    public int getItemId() {
        return itemId;
    }

    public int getItemTypeId() {
        return itemTypeId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public long getUid() {
        return uid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getExpireEnable() {
        return expireEnable;
    }

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public Long getLogTime() {
        return logTime;
    }

    public void setLogTime(Long logTime) {
        this.logTime = logTime;
    }
}
