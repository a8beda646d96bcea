package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

/**
 * A received task; a change of the user's status on it is handed to its holder, which keeps the new state.
 */
public abstract class ReceivedAssignment extends AbsAssignment implements IReceivedAssignment {
    protected IAssignmentHolder mHolder;

    public ReceivedAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        super(data);
        mHolder = holder;
    }

    protected void onMyStatusChanged(FeedbackStatus status) {
        if (mHolder != null) {
            mHolder.onAssignmentMyStatusChanged(this, status);
        }
    }
}
