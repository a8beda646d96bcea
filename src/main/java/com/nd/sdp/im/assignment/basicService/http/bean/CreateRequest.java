/*
 * Holder of the inputs for creating a group task; its fields are private, with no accessors and no
 * JSON key annotations.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {

	private long mGroupID = 0;
	
	private List<Long> mRecvUids = new ArrayList<>();
	
	private List<Long> mRecvGroup = new ArrayList<>();
	
	private String mDeadTime;
	
	private int mPriority;
	
	private int mIsStar;
	
	private String mContent;
	
	private List<Attachment> mAttachments = new ArrayList<>();
}
