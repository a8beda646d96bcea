/*
 * Contract for the assignment module's server calls. It covers creating, fetching, accepting or
 * refusing, finishing, modifying, deleting and hastening assignments, plus paging through lists
 * and reading statistics. Every method declares throws Exception, so callers must handle network
 * or server failures themselves.
 */
package com.nd.sdp.im.assignment.basicService.http;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentStatistic;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;

import java.util.List;

public interface IHttpService {


    AssignmentInfo createAssignment(String title, String content, List<Attachment> attachments,
                                    List<Long> userIDList, List<Long> groupIDList,
                                    long deadline, int needTime, int priority, List<Integer> remindTypes) throws Exception;

    AssignmentInfo getAssignment(String assignmentID) throws Exception;

    /**
     * Overload that also sends a sender string with the detail lookup.
     */
    AssignmentInfo getAssignment(String assignmentID, String sender) throws Exception;

    void refuseAssignment(String assignmentID) throws Exception;

    void acceptAssignment(String assignmentID) throws Exception;

    /**
     * Finishes an assignment the user received, sending answer text and two attachment lists.
     */
    void finishRecvAssignment(String assignmentID, String content, List<Attachment> attachments, List<Attachment> answerAttachments) throws Exception;

    void modifyAttachment(String assignmentID, List<Attachment> addAttachments, List<Attachment> delAttachments) throws Exception;

    void modifyAssignment(String createdAssignmentID, String title, int needTime, int priority, String content, List<Integer> remindTypes) throws Exception;

    /**
     * Acts on assignments the user created, unlike finishRecvAssignment, which acts on received
     * ones.
     */
    void finishCreatedAssignment(String assignmentID) throws Exception;

    void deleteCreatedAssignment(String assignmentID) throws Exception;

    void hastenCreatedAssignment(String assignmentID, List<Long> userIDList) throws Exception;

    /**
     * Fetches up to maxCount items from startPos using the given order and type. In
     * HttpServiceImpl it returns null when the list response is null.
     */
    public List<AssignmentInfo> getMore(final int startPos, int maxCount, int orderType, int type) throws Exception;

    AssignmentStatistic getStatistic() throws Exception;

}
