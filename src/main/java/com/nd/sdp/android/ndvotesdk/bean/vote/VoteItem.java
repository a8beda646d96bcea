/*
 * Represents one option of a vote, stored in table nd_vote_item and tied to its VoteInfo through
 * the vote_id foreign column, which is how VoteInfo's foreign collection finds it. Only the id,
 * text and image key come from JSON. The votes tally lives in the database, while itemChar, check
 * and bgDrawableRes are screen state kept only in memory.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.android.ndvotesdk.util.DefaultColorDrawable;

import java.io.Serializable;

/**
 * 投票项目
 */
@DatabaseTable(tableName = "nd_vote_item")
public class VoteItem implements Serializable {

	private static final long serialVersionUID = 4607117804520986078L;

	/**
	 * ORMLite keeps only the parent's id in vote_id; this class has no accessor for it.
	 */
	@DatabaseField(columnName = "vote_id",foreign=true)
	private VoteInfo voteInfo;

    @JsonProperty("it_id")
    @DatabaseField(columnName = "it_id")
    private long itemId;

    /**
     * 展示字符
     */
    @JsonIgnore
    private CharSequence itemChar;

    @JsonProperty("item_name")
    @DatabaseField(columnName = "item_text")
    private String itemText;
  
    /**
     * The JSON item_image value is stored in column dentry_id.
     */
    @JsonProperty("item_image")
    @DatabaseField(columnName = "dentry_id")
    private String dentryId;

    /**
     * 该投票的票数
     */
    @DatabaseField(columnName = "votes")
    @JsonIgnore
    private int votes;

    @JsonIgnore
    private boolean check;
    
    @JsonIgnore
    private int bgDrawableRes;

    @JsonIgnore
    @Deprecated
    public Drawable getBgDrawable() {
        // Always a new DefaultColorDrawable, whatever bgDrawableRes holds or setBgDrawable was
        // given.
        return new DefaultColorDrawable();
    }
    
    @JsonIgnore
    public int getBgDrawableRes() {
        return bgDrawableRes;
    }

    public String getDentryId() {
        return dentryId;
    }

    public CharSequence getItemChar() {
        return itemChar;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemText() {
        return itemText;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Discards the drawable, so getBgDrawable never reflects it.
     */
    @JsonIgnore
    @Deprecated
    public void setBgDrawable(Drawable drawable) {
    }

    @JsonIgnore
    public void setBgDrawableRes(int bgDrawableRes) {
    	this.bgDrawableRes = bgDrawableRes;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public void setIsCheck(boolean isCheck) {
        this.check = isCheck;
    }

    public void setItemChar(CharSequence itemChar) {
        this.itemChar = itemChar;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    @SuppressWarnings("unused")
	public void setVotes(int votes) {
        this.votes = votes;
    }
}
