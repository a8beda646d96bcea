/*
 * Body of the status action, serialized with the single key status.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqCreatorSetStatus {

	@JsonProperty("status")
	public int mStatus = 0;
}
