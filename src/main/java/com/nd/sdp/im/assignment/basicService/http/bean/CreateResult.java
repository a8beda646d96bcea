/*
 * Ids returned for a created task, seq_id and task_id, each a long defaulting to 0.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateResult {

	@JsonProperty("seq_id")
	public long mSeqID = 0;
	
	@JsonProperty("task_id")
	public long mAssignmentID = 0;
}
