/*
 * Models one JSON record of an item being added to or consumed from a user's backpack, parsed by
 * Jackson with unknown keys skipped. Instances sort newest-first by log id. Two logs are equal
 * when their log ids match, so sorting and deduplication depend on the id alone. The item type id
 * is exposed through the ItemTypeIdentifiable interface.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>Title: ItemLog.java</p>
 * <p>Description:道具消耗或者是增加的记录</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemLog implements ItemTypeIdentifiable, Comparable<ItemLog> {
	/**
	 * 物品日志id
	 */
	@JsonProperty("log_id")
	private int logId;

	/**
	 * Kept as text, unlike the numeric source and target user ids below.
	 */
	@JsonProperty("uid")
	private String uid;

	@JsonProperty("item_id")
	private int itemId;

	@JsonProperty("item_type_id")
	private int itemTypeId;

	/**
	 * 日志类型
	 */
	@JsonProperty("log_type")
	private int logType;

	/**
	 * 赠送者发送的这条物品信息时的文本消息
	 */
	@JsonProperty("text_message")
	private String textMessage;

	/**
	 * 赠送者发送的这条物品信息时的语音消息
	 */
	@JsonProperty("voice_message")
	private String voiceMessage;

	/**
	 * 来源系统id
	 */
    @Deprecated
	private int sourceSysId;

    /**
     * 来源细分业务id
     */
    @JsonProperty("source_sys_id")
    private String mSourceSysId;

	/**
	 * 来源的用户id
	 */
	@JsonProperty("source_uid")
	private long sourceUid;

	/**
	 * 目标用户id
	 */
	@JsonProperty("target_uid")
	private long targetUid;

	/**
	 * 如果是道具消耗的话，值就是消耗的数量
	 */
	@JsonProperty("amount")
	private int amount;

	@JsonProperty("note")
	private String note;

	/**
	 * 日志记录产生的时间
	 */
	@JsonProperty("log_time")
	private Long logTime;

	/**
	 * 物品code
	 */
	@JsonProperty("code")
	private String code;

	/**
	 * Boxed like logTime and expiredTime, so it stays null when the key is missing from the JSON
	 * instead of becoming 0.
	 */
	@JsonProperty("begin_time")
	private Long beginTime;

	/**
	 * 道具过期的时间
	 */
	@JsonProperty("expire_time")
	private Long expiredTime;

	private String fromUserName;

	/**
	 * This overload takes text and writes mSourceSysId, the field bound to the source_sys_id key.
	 * The int overload further down writes the deprecated numeric field instead.
	 */
	public void setSourceSysId(String mSourceSysId){
	    this.mSourceSysId = mSourceSysId;
    }

    /**
     * The only accessor for the text source id; getSourceSysId returns the deprecated int field.
     */
    public String getSSourceSysId(){
        return mSourceSysId;
    }

	public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getVoiceMessage() {
        return voiceMessage;
    }

    public void setVoiceMessage(String voiceMessage) {
        this.voiceMessage = voiceMessage;
    }

    /**
     * Returns the deprecated numeric field, which has no JSON key annotation of its own.
     */
    public int getSourceSysId() {
        return sourceSysId;
    }

    public void setSourceSysId(int sourceSysId) {
        this.sourceSysId = sourceSysId;
    }

    public long getSourceUid() {
        return sourceUid;
    }

    public void setSourceUid(long sourceUid) {
        this.sourceUid = sourceUid;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getLogTime() {
        return logTime;
    }

    public void setLogTime(Long logTime) {
        this.logTime = logTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int compareTo(ItemLog another) {
        // A null argument is treated as smaller, so this log compares as greater.
        if (another == null) {
            return 1;
        } else if (getLogId() - another.getLogId() > 0){
            return -1;
        } else if (getLogId() - another.getLogId() < 0){
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Uses an exact class match rather than instanceof, so a subclass instance never equals an
        // ItemLog. Only logId is compared; every other field is ignored.
        if (obj != null && obj.getClass() == getClass()) {
            ItemLog itemLog = (ItemLog) obj;
            return this.logId == itemLog.logId;
        }
        return false;
    }

    /**
     * Returns logId so hashing agrees with equals, which lets ItemLog serve as a key in hash-based
     * sets and maps.
     */
    @Override
    public int hashCode() {
        return logId;
    }

    /**
     * Satisfies ItemTypeIdentifiable with the value read from the item_type_id key.
     */
    @Override
    public int getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
