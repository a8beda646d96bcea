/*
 * Declares the task service the rest of the app uses. It covers listener registration, the created
 * and received task lists, creating a task, fetching one task by id, reading and saving the list
 * sort order, and teardown. Because it extends the operation listener interface itself, an
 * implementation both receives the created, deleted, finished and changed events and can forward
 * them to its registered listeners, as NDAssignmentSystem does. createAssignment and
 * getAssignmentData declare Exception, so callers must handle failures from those calls.
 */
package com.nd.sdp.im.assignment.sdk;

import com.nd.sdp.im.assignment.IMyCreateAssignmentOperationListener;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.enumConst.SortType;

import java.util.List;

/**
 * 对外提供的任务服务接口
 */
public interface IAssignmentSystem extends IMyCreateAssignmentOperationListener {

    /**
     * 添加任务操作监听器
     */
    void addOperationListener(IMyCreateAssignmentOperationListener listener);

    /**
     * 移除任务操作监听器
     */
    void removeOperationListener(IMyCreateAssignmentOperationListener listener);

    /**
     * 我发出的任务列表
     */
    IMyCreatedAssignmentList getCreatedList();

    /**
     * 我收到的任务列表
     */
    IMyReceivedAssignmentList getReceivedList();

    /**
     * 新建任务
     * @param pTitle 名称
     * @param pContent 内容
     * @param pAttachments 附件
     * @param pUserUris 执行人
     * @param pGroupUris 执行的群
     * @param pDeadline 截止日期
     * @param pRemindInterval 提醒间隔
     * @param pHasSubTask 是否有子任务
     */
    ICreatedAssignment createAssignment(final String pTitle, final String pContent,
                                    final List<Attachment> pAttachments,
                                    final List<Long> pUserUris, final List<Long> pGroupUris,
                                    final long pDeadline, final int pRemindInterval, final int pHasSubTask,
                                    final List<Integer> pUrls) throws Exception;

    /**
     * 获取任务的数据
     * @param pTaskId 任务的id
     */
    AssignmentInfo getAssignmentData(final String pTaskId)  throws Exception;

    /**
     * 获取任务列表排序方式
     */
    SortType getSortType();

    /**
     * 设置任务列表排序
     */
    void setOrderType(SortType pOrderType);

    /**
     * Teardown; AssignmentManager calls it on logout and on destroy and then drops its reference
     * to the system.
     */
    void onDestroy();
}
