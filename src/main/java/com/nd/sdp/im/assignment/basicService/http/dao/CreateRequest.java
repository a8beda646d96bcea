/*
 * JSON body for creating a group task, filled by AssignmentDao.create; the annotations set the
 * snake_case keys the server reads.
 */
package com.nd.sdp.im.assignment.basicService.http.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {

	@JsonProperty("group_id")
	public long mGroupID = 0;
	
	/**
	 * Receiving user ids go out under recv_info and group ids under group_recv_info; contentAs
	 * only affects reading these lists back.
	 */
	@JsonProperty("recv_info")
	@JsonDeserialize(contentAs=Long.class)
	public List<Long> mUserList = new ArrayList<>();
	
	@JsonProperty("group_recv_info")
	@JsonDeserialize(contentAs=Long.class)
	public List<Long> mGroupList = new ArrayList<>();
	
	@JsonProperty("dead_time")
	public String mDeadTime = "";
	
	@JsonProperty("priority")
	public int mPriority = 0;
	
	@JsonProperty("is_star")
	public int mIsStar = 0;
	
	@JsonProperty("content")
	public String mContent = "";
	
	@JsonProperty("attach_body")
	@JsonDeserialize(contentAs=Attachment.class)
	public List<Attachment> mAttachments = new ArrayList<>();
	
	/**
	 * Reminder values go under remind, the same key that BaseAssignmentInfo reads in task
	 * responses.
	 */
	@JsonProperty("remind")
	@JsonDeserialize(contentAs=Integer.class)
	public List<Integer> mRemindAdvance = new ArrayList<>();
	
}
