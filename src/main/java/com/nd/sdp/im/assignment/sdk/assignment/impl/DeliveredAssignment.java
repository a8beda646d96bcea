/*
 * Each decision first calls the HTTP service with the sequence id and only then reports the new
 * feedback status through onMyStatusChanged, so a failing call throws before the local status
 * changes.
 */
package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

/**
 * A received task not yet confirmed: it can be accepted or refused.
 */
public class DeliveredAssignment extends ReceivedAssignment {
    public DeliveredAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        super(data, holder);
    }

    public void accept() throws Exception {
        getHttpService().acceptAssignment(getSeqID());
        onMyStatusChanged(FeedbackStatus.Processing);
    }

    public void refuse() throws Exception {
        getHttpService().refuseAssignment(getSeqID());
        onMyStatusChanged(FeedbackStatus.Refused);
    }
}
