/*
 * Page of tasks from the list request; count is read as sent and is not checked against the size
 * of items.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class AssignmentInfoList {

	@JsonProperty("count")
	public int count = 0;
	
	@JsonProperty("items")
	@JsonDeserialize(contentAs = AssignmentInfo.class)
	public List<AssignmentInfo> items = new ArrayList<>();
}
