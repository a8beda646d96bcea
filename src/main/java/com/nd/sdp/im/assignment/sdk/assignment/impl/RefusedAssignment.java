package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IRefusedAssignment;

public class RefusedAssignment extends ReceivedAssignment implements IRefusedAssignment {
    public RefusedAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        super(data, holder);
    }
}
