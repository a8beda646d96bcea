/*
 * Counters of the user's group tasks from the num request, split into tasks sent and tasks
 * received by state. Each is a public int that stays 0 when the response omits its key.
 */
package com.nd.sdp.im.assignment.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AssignmentStatistic {

	// 总任务数量
	@JsonProperty("all")
	public int mAllNum = 0;
	
	// 我发布的任务所有数量
	@JsonProperty("send")
	public int mAllSendNum = 0;
	
	// 我发布的任务中未完成的数量
	@JsonProperty("send_no_complete")
	public int mSendNotCompleteNum = 0;
	
	// 我接收的任务数量（所有状态）
	@JsonProperty("rece")
	public int mAllRecvNum = 0;
	
	// 我接收的任务已完成数量
	@JsonProperty("rece_complete")
	public int mRecvCompletedNum = 0;
	
	// 我接收的任务已拒绝数量
	@JsonProperty("rece_refuse")
	public int mRecvRefuseNum = 0;
	
	// 我接收的任务未办数量
	@JsonProperty("rece_todo")
	public int mRecvTodoNum = 0;
	
	// 我接收的任务已经确认 未办 + 我确认数量
	@JsonProperty("rece_confirm")
	public int mRecvConfirmNum = 0;
}
