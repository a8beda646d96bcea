/*
 * Body of the urge action: user_list holds the ids of the users to urge, and hasten replaces the
 * default list.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

public class HastenBean {
	
	@JsonProperty("user_list")
	@JsonDeserialize(contentAs=Long.class)
	public List<Long> mUris = new ArrayList<>();
}
