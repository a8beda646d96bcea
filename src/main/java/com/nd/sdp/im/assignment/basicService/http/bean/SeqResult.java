/*
 * Reply of the task change calls, holding seq_id as a long.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SeqResult {
	
	@JsonProperty(value = "seq_id")
	public long mSeqID = 0;
}
