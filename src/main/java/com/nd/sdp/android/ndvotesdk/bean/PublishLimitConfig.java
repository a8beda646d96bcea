/*
 * Read-only JSON view of a publish limit: Jackson fills the private fields through their
 * annotations, since there are no setters, and the times stay raw strings.
 */
package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PublishLimitConfig {

	@JsonProperty("limit_start_time")
	private String startTime;
	@JsonProperty("limit_end_time")
	private String endTime;
	@JsonProperty("limit_type")
	private int limitType;
	@JsonProperty("user_id")
	private long uid;
	
	public String getEndTime() {
		return endTime;
	}
	public int getLimitType() {
		return limitType;
	}
	public String getStartTime() {
		return startTime;
	}
	public long getUid() {
		return uid;
	}

}
