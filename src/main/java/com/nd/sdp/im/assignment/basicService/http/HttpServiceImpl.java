/*
 * Implements IHttpService by creating a new AssignmentDao bound to the stored base URL for each
 * call and passing the arguments straight through. Any exception from the DAO reaches the caller
 * unchanged. The only state is the base URL, set in the constructor. Two methods add their own
 * logic: finishing a created assignment is sent as a status change, and a list response is
 * unwrapped to its items.
 */
package com.nd.sdp.im.assignment.basicService.http;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfoList;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentStatistic;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.basicService.http.dao.AssignmentDao;

import java.util.List;

public class HttpServiceImpl implements IHttpService {

    /**
     * Replaced by the constructor argument, which is null when BusinessConfig finds no config
     * manager or service bean.
     */
    private String mBaseUrl = "";


    public HttpServiceImpl(String base_url){
        mBaseUrl = base_url;
    }

    @Override
    public AssignmentInfo createAssignment(String title, String content, List<Attachment> attachments,
                                           List<Long> userIDList, List<Long> groupIDList,
                                           long deadline, int needTime, int priority, List<Integer> remindTypes) throws Exception {

        // No DAO is shared between calls, so each call starts from only the base URL.
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        return dao.create(title, content, attachments, userIDList, groupIDList, deadline, needTime, priority, remindTypes);
    }

    @Override
    public AssignmentInfo getAssignment(String assignmentID) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        return dao.getDetail(assignmentID);
    }

    @Override
    public AssignmentInfo getAssignment(String assignmentID, String sender) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        // Same detail lookup, with the sender passed along to the DAO.
        return dao.getDetail(assignmentID, sender);
    }

    @Override
    public void refuseAssignment(String assignmentID) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        dao.refuse(assignmentID);
    }

    @Override
    public void acceptAssignment(String assignmentID) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        dao.accept(assignmentID);
    }

    @Override
    public void finishRecvAssignment(String assignmentID, String content, List<Attachment> attachments, List<Attachment> answerAttachments) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        // Sends the answer text with both the attachments list and the answer attachments list in
        // one call.
        dao.finishRecvAssignment(assignmentID, content, attachments, answerAttachments);

    }

    @Override
    public void modifyAttachment(String assignmentID, List<Attachment> addAttachments, List<Attachment> delAttachments) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        // Additions and removals go to the DAO together in a single call.
        dao.modifyAttachment(assignmentID, addAttachments, delAttachments);
    }

    @Override
    public void modifyAssignment(String createdAssignmentID, String title, int needTime, int priority, String content, List<Integer> remindTypes) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        dao.modifyAssignment(createdAssignmentID, title, needTime, priority, content, remindTypes);
    }

    @Override
    public void finishCreatedAssignment(String assignmentID) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        // Finishing an assignment the user created is a status update to 1, not a dedicated call.
        dao.setAssignmentStatus(assignmentID, 1);

    }

    @Override
    public void deleteCreatedAssignment(String assignmentID) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        dao.deleteAssignment(assignmentID);
    }

    @Override
    public void hastenCreatedAssignment(String assignmentID, List<Long> userIDList) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        // Passes the list of user ids to the DAO together with the assignment id.
        dao.hasten(assignmentID, userIDList);
    }

    @Override
    public List<AssignmentInfo> getMore(final int startPos, int maxCount, int orderType, int type) throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        AssignmentInfoList res = dao.getList(startPos, maxCount, orderType, type);
        // A null list response becomes null here rather than an empty list.
        if(res == null)
            return null;

        return res.items;
    }

    @Override
    public AssignmentStatistic getStatistic() throws Exception {
        AssignmentDao dao = new AssignmentDao(mBaseUrl);
        return dao.getStatistic();
    }

}
