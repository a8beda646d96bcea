/*
 * Jackson result of a move request, holding the ids that failed from "fail_ids" and ignoring any
 * other JSON keys.
 */
package com.nd.android.sdp.netdisk.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.file_type.NetDiskFileType;

import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class ResultPostMove implements NetDiskFileType{

	// ************************* 成员变量 **********************
	@JsonProperty ("fail_ids")
	private List<Long> fail_ids;
	
	// ************************* 方法群 **********************
	public List<Long> getFail_ids () {
		// Null when the response has no fail_ids key.
		return fail_ids;
	}

	public void setFail_ids (List<Long> fail_ids) {
		this.fail_ids = fail_ids;
	}
}
