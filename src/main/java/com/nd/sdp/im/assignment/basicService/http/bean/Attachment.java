/*
 * File reference carried in the task and feedback attachment lists: type, name, size, dentry id,
 * md5 and time, mapped to snake_case JSON keys by the field annotations. It is Serializable, and
 * its setters let callers build one before sending it.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Attachment implements Serializable{

	@JsonProperty("type")
	private int mType = 0; 
	
	@JsonProperty("file_name")
	private String mFileName = "";
	
	@JsonProperty("file_size")
	private long mFileSize = 0;
	
	@JsonProperty("dentry_id")
	private String mDentryID = "";
	
	@JsonProperty("md5")
	private String mMd5 = "";
	
	@JsonProperty("time")
	private String mUploadTime = "";

	@JsonIgnore
	public int getType() {
		return mType;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

	@JsonIgnore
	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	@JsonIgnore
	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(long mFileSize) {
		this.mFileSize = mFileSize;
	}

	@JsonIgnore
	public String getDentryID() {
		return mDentryID;
	}

	public void setDentryID(String mDentryID) {
		this.mDentryID = mDentryID;
	}

	@JsonIgnore
	public String getMd5() {
		return mMd5;
	}

	public void setMd5(String mMd5) {
		this.mMd5 = mMd5;
	}

	@JsonIgnore
	public String getUploadTime() {
		return mUploadTime;
	}

	public void setUploadTime(String mUploadTime) {
		this.mUploadTime = mUploadTime;
	}
}
