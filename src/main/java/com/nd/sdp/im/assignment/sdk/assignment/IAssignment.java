package com.nd.sdp.im.assignment.sdk.assignment;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.feedback.IFeedbackList;

import java.util.List;

/**
 * One task as the list and detail screens see it, over the server's AssignmentInfo.
 */
public interface IAssignment {
    AssignmentInfo getData();

    String getAssignmentID();

    String getSeqID();

    Long getDeadTime();

    Integer getPriority();

    int getIsStar();

    String getContent();

    List<Attachment> getAttachments();

    long getCreateTime();

    String getSenderUID();

    boolean isFinished();

    IFeedbackList getFeedbackList();

    /**
     * The signed-in user's own feedback among the receivers' ones, or null.
     */
    FeedbackInfo getMyFeedback();
}
