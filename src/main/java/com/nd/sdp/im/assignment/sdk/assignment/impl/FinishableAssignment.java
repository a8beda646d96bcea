package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.assignment.IFinishableAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

import java.util.List;

/**
 * Submits the user's feedback; its holder then keeps the task as finished.
 */
public abstract class FinishableAssignment extends ReceivedAssignment implements IFinishableAssignment {
    public FinishableAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        super(data, holder);
    }

    @Override
    public void finish(String content, List<Attachment> addAttachments, List<Attachment> removeAttachments) throws Exception {
        getHttpService().finishRecvAssignment(getSeqID(), content, addAttachments, removeAttachments);
        onMyStatusChanged(FeedbackStatus.Finished);
    }
}
