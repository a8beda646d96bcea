/*
 * Both presenter operations, syncTaskData and destroy, return without doing anything.
 */
package com.nd.sdp.im.assignment.ui.main;

/**
 * 任务列表结构设计
 */
public class AssignmentMainPresenter implements IAssignmentMainPresenter {

    @Override
    public void syncTaskData() {

    }

    @Override
    public void destroy() {

    }
}
