/*
 * Task fields shared by the detail and list responses: ids, sender, times kept as the server's
 * strings, reminders, priority, star flag, text, attachments and receiver feedback. Fields are
 * protected and filled by Jackson from their annotated keys, and only status has a setter. The
 * list getters return the held lists themselves, so a caller that changes them changes this
 * object.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class BaseAssignmentInfo {

	@JsonProperty("task_id")
	protected long mTaskID = 0;
	
	@JsonProperty("status")
	protected int mStatus = 0; 
	
	@JsonProperty("sender_uid")
	protected long mSenderUID = 0;
	
	@JsonProperty("sender_name")
	protected String mSenderName = "";
	
	@JsonProperty("start_time")
	protected String mStartTime = "";
	
	@JsonProperty("dead_time")
	protected String mDeadTime = "";
	
	/**
	 * contentAs makes each remind element an Integer; the list stays empty, not null, when the key
	 * is missing.
	 */
	@JsonProperty("remind")
	@JsonDeserialize(contentAs=Integer.class)
	protected List<Integer> mRemindTime = new ArrayList<>();
	
	@JsonProperty("priority")
	protected int mPriority = 0;
	
	@JsonProperty("is_star")
	protected int mIsStar = 0;
	
	/**
	 * count_attach is read on its own and is not derived from the size of attach_body.
	 */
	@JsonProperty("count_attach")
	protected int mAttachmentNum = 0;
	
	@JsonProperty("content")
	protected String mContent = "";
	
	@JsonProperty("attach_body")
	@JsonDeserialize(contentAs=Attachment.class)
	protected List<Attachment> mAttachments = new ArrayList<Attachment>();
	
	/**
	 * recv_info array entries are read as FeedbackInfo objects.
	 */
	@JsonProperty("recv_info")
	@JsonDeserialize(contentAs=FeedbackInfo.class)
	protected List<FeedbackInfo> mFeedbacks = new ArrayList<>();
	
	@JsonProperty("create_time")
	protected String mCreateTime = "";
	
	@JsonProperty("finish_time")
	protected String mFinishedTime = "";

	public long getTaskID() {
		return mTaskID;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public long getSenderUID() {
		return mSenderUID;
	}

	public String getSenderName() {
		return mSenderName;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public String getDeadTime() {
		return mDeadTime;
	}

	public List<Integer> getRemindTime() {
		return mRemindTime;
	}

	public int getPriority() {
		return mPriority;
	}

	public int getIsStar() {
		return mIsStar;
	}

	public int getAttachmentNum() {
		return mAttachmentNum;
	}

	public String getContent() {
		return mContent;
	}

	public List<Attachment> getAttachments() {
		return mAttachments;
	}

	public List<FeedbackInfo> getFeedbacks() {
		return mFeedbacks;
	}

	public String getCreateTime() {
		return mCreateTime;
	}

	public String getFinishedTime() {
		return mFinishedTime;
	}
}
