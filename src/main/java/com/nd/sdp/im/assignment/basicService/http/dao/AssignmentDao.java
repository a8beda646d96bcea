/*
 * Client for the group task REST endpoints: each method appends a path to the base URL from
 * getResourceUri, packs its arguments into a bean or map, and passes both to the inherited RestDao
 * get, post, patch or delete, together with the class the reply is mapped to. Reads return
 * AssignmentInfo, AssignmentInfoList or AssignmentStatistic; create returns AssignmentInfo and the
 * other changes return a SeqResult. Ids are joined into paths exactly as given.
 */
package com.nd.sdp.im.assignment.basicService.http.dao;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfoList;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentStatistic;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.basicService.http.bean.HastenBean;
import com.nd.sdp.im.assignment.basicService.http.bean.ReqCreatorSetStatus;
import com.nd.sdp.im.assignment.basicService.http.bean.SeqResult;
import com.nd.sdp.im.assignment.basicService.http.bean.SubmitFeedbackBean;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignmentDao extends BaseCollectionDao<AssignmentInfo> {
	
	public AssignmentDao(String baseUrl) {
		super(baseUrl);
	}
	
	/**
	 * 创建组任务
	 * @param groupId 
	 * @param content
	 * @param attachments
	 * @param userList
	 * @param groupList
	 * @param deadTime
	 * @param priority
	 * @param isStar
	 * @param remindAdvance
	 * @return
	 * @throws Exception
	 */
	public AssignmentInfo create(String groupId
			, final String content
			, final List<Attachment> attachments
			, final List<Long> userList
			, final List<Long> groupList
			, final long deadTime
			, final int priority
			, final int isStar
			, List<Integer> remindAdvance) throws Exception {
		// CreateRequest here is the one in this dao package, whose annotations set the JSON keys;
		// every field is overwritten below, so none of its defaults reach the server.
		CreateRequest request = new CreateRequest();
		// parseLong throws NumberFormatException for a groupId that is null or not a decimal long,
		// before any request is made.
		request.mGroupID = Long.parseLong(groupId);
		request.mContent = content;
		request.mAttachments = attachments;
		request.mUserList = userList;
		request.mGroupList = groupList;
		// The shared time utility turns the long deadline into the string that dead_time carries.
		request.mDeadTime = AssignmentTimeHandleUtils.getServerTimeString(deadTime);
		request.mPriority = priority;
		request.mIsStar = isStar;
		// A null reminder list is swapped for an empty one, so the request always holds a list for
		// remind; the other lists pass through unchanged, null included.
		if (null == remindAdvance) {
			request.mRemindAdvance = new ArrayList<Integer>();
		}else {
			request.mRemindAdvance = remindAdvance;
		}
		
		// Paths are appended with no separator, so the base URL needs its trailing slash: a base
		// of x/ gives x/api/group/task.
		String uri = getResourceUri() + "api/group/task";
		
		return post(uri, request, null, AssignmentInfo.class);
	}
	
	/**
	 * 获取组任务列表
	 * @param skip
	 * @param limit
	 * @param status
	 * @param statusType
	 * @return
	 * @throws Exception
	 */
	public AssignmentInfoList getList(int skip, int limit, int status, int statusType) throws Exception {
		// Argument status fills the type key and statusType fills sort; skip 20, limit 10, status
		// 1 and statusType 0 give api/group/task?$offset=20&$limit=10&type=1&sort=0.
		String uri = getResourceUri() 
				+ "api/group/task?$offset=" + skip;
		uri += "&$limit=" + limit;
		uri += "&type=" + status;
		uri += "&sort=" + statusType;
		
		return get(uri, null, AssignmentInfoList.class);
	}
	
	/**
	 * 获取组任务详情
	 * @param assignmentID
	 * @return
	 * @throws Exception
	 */
	public AssignmentInfo getDetail(String assignmentID) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentID;
		return get(uri, null, AssignmentInfo.class);
	}
	
	/**
	 * 获取子组任务详情
	 * @param assignmentID
	 * @param subID
	 * @return
	 * @throws Exception
	 */
	public AssignmentInfo getDetail(String assignmentID, String subID) throws Exception {
		// The sub id becomes one more path segment: ids 7 and 3 give api/group/task/7/3.
		String uri = getResourceUri() + "api/group/task/" + assignmentID + "/" + subID;
		return get(uri, null, AssignmentInfo.class);
	}
	
	/**
	 * Posts a ReqCreatorSetStatus to the task's actions/status path, so the body carries only the
	 * status key.
	 */
	public SeqResult setAssignmentStatus(String assignmentID, int status) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentID + "/actions/status";
		
		ReqCreatorSetStatus aRequest = new ReqCreatorSetStatus();
		aRequest.mStatus = status;
		
		return post(uri, aRequest, null, SeqResult.class);
	}
	
	/**
	 * 修改附件
	 * @param assignmentID
	 * @param addAttachments
	 * @param removeAttachments
	 * @return
	 * @throws Exception
	 */
	public SeqResult modifyAttachment(String assignmentID
			, List<Attachment> addAttachments
			, List<Attachment> removeAttachments) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentID + "/files";
		// Both lists go into a map under add and remove and are sent as a PATCH; a null list is
		// stored in the map as a null value.
		Map<String, Object> map = new HashMap<>();
		map.put("add", addAttachments);
		map.put("remove", removeAttachments);
		return patch(uri, map, null, SeqResult.class);
	}
	
	/**
	 * 修改任务是否星标等信息
	 * @param assignmentID
	 * @param content
	 * @param priority
	 * @param isStar
	 * @param deadline
	 * @return
	 * @throws Exception
	 */
	public SeqResult modifyAssignment(String assignmentID
			, String content, int priority
			, int isStar, String deadline
			, List<Integer> remindAdvacne) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentID;
		// The map always holds all five keys, and deadline is sent as given, without the
		// conversion that create applies.
		Map<String, Object> map = new HashMap<>();
		map.put("content", content);
		map.put("priority", priority);
		map.put("is_star", isStar);
		map.put("dead_time", deadline);
		map.put("remind", remindAdvacne);
		
		return patch(uri, map, null, SeqResult.class);
	}
	
	/**
	 * 删除组任务
	 * 
	 * @param assignmentID
	 * @return
	 * @throws Exception
	 */
	public SeqResult deleteAssignment(String assignmentID) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentID;
		
		return delete(uri, null, SeqResult.class, null);
	}
	
	/**
	 * 获取当前用户所有组任务信息数量统计
	 * 
	 * @return
	 * @throws Exception
	 */
	public AssignmentStatistic getStatistic() throws Exception {
		// num is a fixed path segment, so this GET needs no task id.
		String uri = getResourceUri() + "api/group/task/num";
		return get(uri, null, AssignmentStatistic.class);
	}
	
	/**
	 * 对任务某人进行催办
	 *
	 * @param assignmentID 任务ID
	 * @param uris 催办人的uris
	 * @return
	 * @throws Exception
	 */
	public SeqResult hasten(String assignmentID, List<Long> uris) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentID + "/actions/urge";
		// The id list goes into HastenBean as user_list exactly as given, null included.
		HastenBean bean = new HastenBean();
		bean.mUris = uris;
		return post(uri, bean, null, SeqResult.class);
	}
	
	/**
	 * 接受任务
	 *
	 * @param assignmentId 任务分配ID
	 * @return seqID
	 * @throws Exception
	 */
	public SeqResult accept(String assignmentId) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentId + "/actions/accept";
		// Accept and refuse post no body; only the action segment of the path differs between
		// them.
		return post(uri, null, null, SeqResult.class);
	}
	
	/**
	 * 拒绝任务
	 * 
	 * @param assignmentId 任务分配ID
	 * @return seqID
	 * @throws Exception
	 */
	public SeqResult refuse(String assignmentId) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentId + "/actions/refuse";
		return post(uri, null, null, SeqResult.class);
	}
	
	/**
	 * 接收任务完成
	 * @param assignmentId
	 * @param content
	 * @param addAttachments
	 * @param removeAttachments
	 * @return
	 * @throws Exception
	 */
	public SeqResult finishRecvAssignment(String assignmentId, String content
			, List<Attachment> addAttachments, List<Attachment> removeAttachments) throws Exception {
		String uri = getResourceUri() + "api/group/task/" + assignmentId + "/actions/progress";
		// Uses the progress action with progress fixed at 1; content and both attachment lists are
		// sent as given.
		SubmitFeedbackBean aBean = new SubmitFeedbackBean();
		aBean.mAdds = addAttachments;
		aBean.mRemove = removeAttachments;
		aBean.mContent = content;
		aBean.mProgres = 1;
		return post(uri, aBean, null, SeqResult.class);
	}
	
}
