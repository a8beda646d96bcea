/*
 * An accepted task that is finishable through FinishableAssignment; it passes both its data and
 * its holder up unchanged.
 */
package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IAcceptedAssignment;

public class AcceptedAssignment extends FinishableAssignment implements IAcceptedAssignment {
    public AcceptedAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        super(data, holder);
    }
}
