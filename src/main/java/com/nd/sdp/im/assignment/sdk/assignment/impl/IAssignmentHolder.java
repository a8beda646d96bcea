package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

/**
 * The list that keeps a task and hears when the signed-in user's status on it changes.
 */
public interface IAssignmentHolder {
    void onAssignmentMyStatusChanged(IAssignment assignment, FeedbackStatus status);
}
