package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IFinishedAssignment;

public class FinishedAssignment extends FinishableAssignment implements IFinishedAssignment {
    public FinishedAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        super(data, holder);
    }
}
