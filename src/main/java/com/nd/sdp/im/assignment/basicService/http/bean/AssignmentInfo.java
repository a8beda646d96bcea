/*
 * Response model for one group task: Jackson fills the task fields inherited from
 * BaseAssignmentInfo plus the my_ prefixed status, progress, text, attachments and finish time,
 * using the keys named in the field annotations. A field keeps its default of 0 or an empty value
 * when its key is absent from the response.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class AssignmentInfo extends BaseAssignmentInfo{
	
	@JsonProperty("seq_id")
	private String mSeqID = "";
	
	@JsonProperty("group_id")
	private long mGroupID = 0;
	
	@JsonProperty("tenant_id")
	private long mTenantID = 0;
	
	/**
	 * if_send is kept as a raw int flag, with no boolean conversion here.
	 */
	@JsonProperty("if_send")
	private int mIsMySend = 0;
	
	@JsonProperty("owner_id")
	private long mOwnerID = 0;
	
	@JsonProperty("my_status")
	private int mMyStatus = 0;
	
	@JsonProperty("my_progress")
	private double mMyProgress = 0;
	
	@JsonProperty("my_content")
	private String mMyContent = "";
	
	@JsonProperty("my_attach_body")
	private List<Attachment> mMyAttachments = new ArrayList<>();
	
	@JsonProperty("my_finish_time")
	private String mMyFinishTime = "";

	/**
	 * This is the only setter in the class; every other field here changes only through
	 * deserialization.
	 */
	public void setMyStatus(int mMyStatus) {
		this.mMyStatus = mMyStatus;
	}
	
	public String getSeqID() {
		return mSeqID;
	}

	public long getGroupID() {
		return mGroupID;
	}

	public long getTenantID() {
		return mTenantID;
	}

	public int getIsMySend() {
		return mIsMySend;
	}

	public long getOwnerID() {
		return mOwnerID;
	}

	public int getMyStatus() {
		return mMyStatus;
	}

	public double getMyProgress() {
		return mMyProgress;
	}

	public String getMyContent() {
		return mMyContent;
	}

	public List<Attachment> getMyAttachments() {
		return mMyAttachments;
	}

	public String getMyFinishTime() {
		return mMyFinishTime;
	}
	
}
