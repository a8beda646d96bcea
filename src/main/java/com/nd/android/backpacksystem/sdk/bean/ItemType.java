/*
 * Carries the server's description of one item type: its display text and icon, expiry settings,
 * receive and send messages, the action URL used when the item is used, and flags that show or
 * hide the use and send buttons. Jackson fills it from snake_case keys. The receive message array
 * is copied on every get and set, so callers cannot change the stored array through a shared
 * reference.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;

/**
 * <p>Title: ItemType.java</p>
 * <p>Description:礼物类型数据</p>
 */
public class ItemType implements Serializable {
	/**
	 * 道具类型id
	 */
	@JsonProperty("item_type_id")
	private int typeId;

	/**
	 * 道具分组id
	 */
	@JsonProperty("item_group_id")
	private int itemGroupId;

	/**
	 * 道具标题
	 */

	@JsonProperty("title")
	private String title;

	/**
	 * 物品的描述
	 */

	@JsonProperty("note")
	private String note;

	/**
	 * 道具图标路径
	 */
	@JsonProperty("icon_path")
	private String iconPath;

	/**
	 * 礼物背包是否需要拥有这个id
	 * <ul>
	 * <li>1 需要</li>
	 * <li>0 不需要</li>
	 * </ul>
	 */
	@JsonProperty("need_join")
	private int needJoin;

	/**
	 * 是否设置有效期
	 */
	@JsonProperty("expire_enable")
	private int expireEnable;

	/**
	 * 过期时限,单位秒
	 */
	@JsonProperty("expire_seconds")
	private long expireSeconds;

	/**
	 * 更新时间
	 */
	@JsonProperty("update_time")
	private long updateTime;

	/**
	 * 收礼物时的消息
	 */
	@JsonProperty("receive_msg")
	@JsonDeserialize(contentAs = String.class)
	private String[] receiveMsg;

	/**
	 * 赠送时的文字随机提示
	 */
	@JsonProperty("send_msg")
	private String sendMsg;

	/**
	 * 使用道具的路径,以协议形式
	 * if not "" do jump
	 */
	@JsonProperty("use_action_url")
	private String useActionUrl;
	
	/**
	 * 是否显示使用按钮
	 * 0不显示1显示
	 */
	@JsonProperty("usebtn_show_flag")
	private int useButtonShowFlag;
	
	/**
	 * 是否显示赠送按钮
	 * 0不显示1显示
	 */
	@JsonProperty("sendbtn_show_flag")
	private int sendButtonShowFlag;

    /**
     * A primitive long, so a missing begin_time key leaves it 0, whereas ItemLog's boxed begin
     * time stays null.
     */
    @JsonProperty("begin_time")
    private long beginTime;

	/**
	 * The Java name differs from the item_type_id key, so the annotation is what binds the two;
	 * renaming the field alone keeps the binding.
	 */
	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getItemGroupId() {
		return itemGroupId;
	}

	public void setItemGroupId(int itemGroupId) {
		this.itemGroupId = itemGroupId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public int getNeedJoin() {
		return needJoin;
	}

	public void setNeedJoin(int needJoin) {
		this.needJoin = needJoin;
	}

	public int getExpireEnable() {
		return expireEnable;
	}

	public void setExpireEnable(int expireEnable) {
		this.expireEnable = expireEnable;
	}

	/**
	 * Per the field note the unit is seconds. Example: 86400 is one day.
	 */
	public long getExpireSeconds() {
		return expireSeconds;
	}

	public void setExpireSeconds(long expireSeconds) {
		this.expireSeconds = expireSeconds;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Returns a copy, so changes to the returned array do not reach this object; a null field
	 * returns null.
	 */
	public String[] getReceiveMsg() {
		return this.receiveMsg == null ? null : this.receiveMsg.clone();
	}

	/**
	 * Stores a copy of the caller's array, so later changes by the caller do not show through; a
	 * null argument clears the field.
	 */
	public void setReceiveMsg(String[] receiveMsg) {
		this.receiveMsg = receiveMsg == null ? null : receiveMsg.clone();
	}

	public String getSendMsg() {
		return sendMsg;
	}

	public void setSendMsg(String sendMsg) {
		this.sendMsg = sendMsg;
	}

	public String getUseActionUrl() {
		return useActionUrl;
	}

	public void setUseActionUrl(String useActionUrl) {
		this.useActionUrl = useActionUrl;
	}

    public int getUseButtonShowFlag() {
        return useButtonShowFlag;
    }

    public void setUseButtonShowFlag(int useButtonShowFlag) {
        this.useButtonShowFlag = useButtonShowFlag;
    }

    public int getSendButtonShowFlag() {
        return sendButtonShowFlag;
    }

    public void setSendButtonShowFlag(int sendButtonShowFlag) {
        this.sendButtonShowFlag = sendButtonShowFlag;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
}
