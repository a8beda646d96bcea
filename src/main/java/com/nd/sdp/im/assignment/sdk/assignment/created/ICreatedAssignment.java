package com.nd.sdp.im.assignment.sdk.assignment.created;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentStatus;

import java.util.List;

/**
 * A task that the signed-in user created.
 */
public interface ICreatedAssignment extends IAssignment {
    List<Integer> getRemindTime();

    AssignmentStatus getTaskStatus();

    void delete() throws Exception;

    /** Reminds the receivers of the task, now. */
    void hasten(List<Long> uids) throws Exception;

    /** Whether its receivers may be reminded now: not within the interval after the last reminder. */
    boolean isAllowHasten();

    /** Seconds left until its receivers may be reminded again; 0 when they may now. */
    int getCountDownSecond();
}
