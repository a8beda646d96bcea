package com.nd.sdp.im.assignment;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;

import java.util.List;

/**
 * Callbacks for operations on assignments the current user created.
 */
public interface IMyCreateAssignmentOperationListener {

    /**
     * 作业已创建
     * @param assignmentCreated 创建的作业
     * @param userIds  用户列表
     * @param groupIds 群组列表
     */
    void onAssignmentCreated(ICreatedAssignment assignmentCreated, List<Long> userIds, List<Long> groupIds);

    /**
     * 删除已创建作业
     * @param assignmentCreated 需要删除的作业
     */
    void onAssignmentDeleted(ICreatedAssignment assignmentCreated);

    /**
     * Called when a created assignment is marked finished.
     */
    void onAssignmentFinished(ICreatedAssignment assignmentCreated);

    /**
     * Gives both the state before and after the change so listeners can compare them.
     */
    void onAssignmentChanged(ICreatedAssignment oldAssignment, ICreatedAssignment newAssignment);
}
