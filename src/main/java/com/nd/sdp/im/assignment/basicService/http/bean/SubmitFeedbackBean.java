/*
 * Body of the progress action; finishRecvAssignment fills all four fields and always sets
 * my_progress to 1.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SubmitFeedbackBean {

	@JsonProperty("my_progress")
	public double mProgres = 0;
	
	@JsonProperty("content")
	public String mContent = "";
	
	@JsonProperty("add")
	public List<Attachment> mAdds = new ArrayList<>();
	
	@JsonProperty("remove")
	public List<Attachment> mRemove = new ArrayList<>();
}
