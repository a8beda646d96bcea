/*
 * Carries one per-user book-review record, read from JSON and stored as a row of table
 * book_review_user_data. Each field maps by its JsonProperty to a JSON key and by DatabaseField to
 * a column; all are plain columns, and id is the primary key. Accessor names drop the m prefix.
 */
package com.nd.android.forum.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "book_review_user_data")
public class BookReviewUserData implements Serializable {

	private static final long serialVersionUID = 5607117803420986093L;

	@JsonProperty("id")
	@DatabaseField(id = true)
	private String id;

	@JsonProperty("uid")
	@DatabaseField
	private long mUserId;

	/**
	 * The -1 start stays when usr_thread_num is missing from the JSON, so absence differs from a
	 * real 0; the same holds for mUserPraisedNum, mUserPostNum, mUserPraisedRank, mPostUserNum and
	 * mThreadUsrNum, while mThreadNum and mPostNum start at 0.
	 */
	@JsonProperty("usr_thread_num")
	@DatabaseField
	private int mUserThreadNum = -1;

	@JsonProperty("usr_praised_num")
	@DatabaseField
	private int mUserPraisedNum = -1;

	@JsonProperty("thread_num")
	@DatabaseField
	private int mThreadNum;

	/**
	 * Read from the JSON key data_info and kept as text without parsing.
	 */
	@JsonProperty("data_info")
	@DatabaseField
	private String mDataInfo;

	@JsonProperty("create_time")
	@DatabaseField
	private long mCreateTime;

	@JsonProperty("start_time")
	@DatabaseField
	private long mStartTime;

	/**
	 * A String here, so the type value is kept as text rather than as the int used in
	 * BookReviewCommBean.
	 */
	@JsonProperty("type")
	@DatabaseField
	private String mType;

	@JsonProperty("usr_post_num")
	@DatabaseField
	private int mUserPostNum = -1;

	/**
	 * Filled from usr_pri_rank; its -1 start differs from the 0 start of the matching usrPriRank
	 * in BookReviewCommBean.
	 */
	@JsonProperty("usr_pri_rank")
	@DatabaseField
	private int mUserPraisedRank = -1;

	@JsonProperty("post_usr_num")
	@DatabaseField
	private int mPostUserNum = -1;

	@JsonProperty("post_num")
	@DatabaseField
	private int mPostNum;

	@JsonProperty("thread_usr_num")
	@DatabaseField
	private int mThreadUsrNum = -1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getUserId() {
		return mUserId;
	}

	public void setUserId(long userId) {
		this.mUserId = userId;
	}

	public int getUserThreadNum() {
		return mUserThreadNum;
	}

	public void setUserThreadNum(int mUserThreadNum) {
		this.mUserThreadNum = mUserThreadNum;
	}

	public int getUserPraisedNum() {
		return mUserPraisedNum;
	}

	public void setUserPraisedNum(int mUserPraisedNum) {
		this.mUserPraisedNum = mUserPraisedNum;
	}

	public String getDataInfo() {
		return mDataInfo;
	}

	public void setDataInfo(String dataInfo) {
		this.mDataInfo = dataInfo;
	}

	public long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(long startTime) {
		this.mStartTime = startTime;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public int getUserPostNum() {
		return mUserPostNum;
	}

	public void setUserPostNum(int mUserPostNum) {
		this.mUserPostNum = mUserPostNum;
	}

	public int getUserPraisedRank() {
		return mUserPraisedRank;
	}

	public void setUserPraisedRank(int mUserPraisedRank) {
		this.mUserPraisedRank = mUserPraisedRank;
	}

	/**
	 * The accessors for mPostUserNum are spelled getPostUsernum and setPostUsernum.
	 */
	public int getPostUsernum() {
		return mPostUserNum;
	}

	public void setPostUsernum(int mPostUserNum) {
		this.mPostUserNum = mPostUserNum;
	}

	public int getPostNum() {
		return mPostNum;
	}

	public void setPostNum(int mPostNum) {
		this.mPostNum = mPostNum;
	}

	public int getThreadUsrNum() {
		return mThreadUsrNum;
	}

	public void setThreadUsrNum(int mThreadUsrNum) {
		this.mThreadUsrNum = mThreadUsrNum;
	}

	public int getThreadNum() {
		return mThreadNum;
	}

	public void setThreadNum(int mThreadNum) {
		this.mThreadNum = mThreadNum;
	}

	public long getCreateTime() {
		return mCreateTime;
	}

	public void setCreateTime(long mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

}
