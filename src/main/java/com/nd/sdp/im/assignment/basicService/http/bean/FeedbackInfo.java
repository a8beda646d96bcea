/*
 * One receiver's entry from recv_info: user id, name, org code, progress, status, text,
 * attachments and finish time. It is Serializable, with setters only for id, user code and
 * progress; Jackson sets the rest.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackInfo implements Serializable{

	@JsonProperty("user_id")
	private long mUid = 0;
	
	@JsonProperty("name")
	private String mUsername = "";
	
	@JsonProperty("org_user_code")
	private String mUserCode = "";
	
	/**
	 * The short key pro carries progress as a double, while the progress action sends the user's
	 * own value under my_progress.
	 */
	@JsonProperty("pro")
	private double mProgress = 0;
	
	@JsonProperty("status")
	private int mStatus = 0;
	
	@JsonProperty("content")
	private String mContent = "";
	
	/**
	 * contentAs makes each attach_body element an Attachment.
	 */
	@JsonProperty("attach_body")
	@JsonDeserialize(contentAs=Attachment.class)
	private List<Attachment> mAttachments = new ArrayList<>();
	
	@JsonProperty("finish_time")
	private String mFinishTime = "";

	public long getUid() {
		return mUid;
	}

	public void setUid(long uid) {
		mUid = uid;
	}

	public String getUsername() {
		return mUsername;
	}

	public String getUserCode() {
		return mUserCode;
	}

	public void setUserCode(String userCode) {
		mUserCode = userCode;
	}

	public double getProgress() {
		return mProgress;
	}

	public void setProgress(double progress) {
		mProgress = progress;
	}

	public int getStatus() {
		return mStatus;
	}

	public String getContent() {
		return mContent;
	}

	public List<Attachment> getAttachments() {
		return mAttachments;
	}

	public String getFinishTime() {
		return mFinishTime;
	}
}
