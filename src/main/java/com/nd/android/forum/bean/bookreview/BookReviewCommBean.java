/*
 * Carries one book-review summary record that is both read from JSON and stored as a row of table
 * book_review_comm_data. Each field maps by its JsonProperty name to a JSON key and by its
 * DatabaseField to a column, with id as primary key; the three maps are stored as serialized
 * values, the rest as plain columns.
 */
package com.nd.android.forum.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 我来说两句数据类
 */
@DatabaseTable(tableName = "book_review_comm_data")
public class BookReviewCommBean implements Serializable{

	/**
	 * Changing this value makes earlier Java-serialized instances of this class unreadable.
	 */
	private static final long serialVersionUID = 5607117803420981093L;
	
	@JsonProperty("scope_id")
	@DatabaseField
	private long scopeId;
	
	@JsonProperty("type")
	@DatabaseField
	private int type;
	
	@JsonProperty("start_time")
	@DatabaseField
	private long startTime;
	
	/**
	 * Primary key of the table, so saving a bean whose id matches a stored row refers to that same
	 * row.
	 */
	@JsonProperty("id")
	@DatabaseField(id = true)
	private String id;
	
	@JsonProperty("uid")
	@DatabaseField
	private long uid;
	
	/**
	 * The -1 start stays when the JSON has no usr_post_num, so a missing value can be told from a
	 * real 0; usrThreadNum and usrPraisedNum work the same way, while usrPriRank and the totals
	 * below start at 0. This one is a long, unlike its int neighbours.
	 */
	@JsonProperty("usr_post_num")
	@DatabaseField
	private long usrPostNum = -1;
	
	@JsonProperty("usr_thread_num")
	@DatabaseField
	private int usrThreadNum = -1;
	
	@JsonProperty("usr_praised_num")
	@DatabaseField
	private int usrPraisedNum = -1;
	
	@JsonProperty("usr_pri_rank")
	@DatabaseField
	private int usrPriRank;
	
	@JsonProperty("thread_num")
	@DatabaseField
	private int threadNum;
	
	@JsonProperty("thread_usr_num")
	@DatabaseField
	private int threadUsrNum;
	
	@JsonProperty("post_num")
	@DatabaseField
	private int postNum;
	
	@JsonProperty("post_usr_num")
	@DatabaseField
	private int postUsrNum;
	
	/**
	 * Stored with Java serialization as one column value, so the map and its contents must stay
	 * serializable; LinkedHashMap keeps the key order in which Jackson read the JSON object.
	 */
	@JsonProperty("praise_info")
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private LinkedHashMap<String, Integer> praiseInfo;
	
	/**
	 * A plain HashMap, so unlike praiseInfo the key order from the JSON is not kept.
	 */
	@JsonProperty("book_info")
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private HashMap<String, Integer> bookInfo;
	
	@JsonProperty("thread_info")
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private HashMap<String, Integer> threadInfo;
	
	/**
	 * Kept as text exactly as received; nothing here parses it.
	 */
	@JsonProperty("date_info")
	@DatabaseField
	private String dateInfo;
	
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getUsrPostNum() {
		return usrPostNum;
	}

	public void setUsrPostNum(long usrPostNum) {
		this.usrPostNum = usrPostNum;
	}

	public int getUsrThreadNum() {
		return usrThreadNum;
	}

	public void setUsrThreadNum(int usrThreadNum) {
		this.usrThreadNum = usrThreadNum;
	}

	public int getUsrPraisedNum() {
		return usrPraisedNum;
	}

	public void setUsrPraisedNum(int usrPraisedNum) {
		this.usrPraisedNum = usrPraisedNum;
	}

	public int getUsrPriRank() {
		return usrPriRank;
	}

	public void setUsrPriRank(int usrPriRank) {
		this.usrPriRank = usrPriRank;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	public int getThreadUsrNum() {
		return threadUsrNum;
	}

	public void setThreadUsrNum(int threadUsrNum) {
		this.threadUsrNum = threadUsrNum;
	}

	public int getPostNum() {
		return postNum;
	}

	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}

	public int getPostUsrNum() {
		return postUsrNum;
	}

	public void setPostUsrNum(int postUsrNum) {
		this.postUsrNum = postUsrNum;
	}

	public LinkedHashMap<String, Integer> getPraiseInfo() {
		return praiseInfo;
	}

	public void setPraiseInfo(LinkedHashMap<String, Integer> praiseInfo) {
		this.praiseInfo = praiseInfo;
	}

	public HashMap<String, Integer> getBookInfo() {
		return bookInfo;
	}

	public void setBookInfo(HashMap<String, Integer> bookInfo) {
		this.bookInfo = bookInfo;
	}

	public HashMap<String, Integer> getThreadInfo() {
		return threadInfo;
	}

	public void setThreadInfo(HashMap<String, Integer> threadInfo) {
		this.threadInfo = threadInfo;
	}

	public String getDateInfo() {
		return dateInfo;
	}

	public void setDateInfo(String dateInfo) {
		this.dateInfo = dateInfo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getScopeId() {
		return scopeId;
	}

	public void setScopeId(long scopeId) {
		this.scopeId = scopeId;
	}
}
