/*
 * Extends the assignment list with what a publisher does to the assignments they created:
 * finishing, deleting and editing them. It is also an IAssignmentHolder.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.IAssignmentHolder;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.ICreatedListDataObserver;

import java.util.List;

import rx.Observable;

public interface IMyCreatedAssignmentList extends IAssignmentList<ICreatedAssignment,ICreatedListDataObserver<ICreatedAssignment>>,IAssignmentHolder {

    /**
     * 提交完成任务
     * 先调用完成方法，再去Server获取刷新数据。
     * @return 返回刷新后的任务数据
     */
    Observable<ICreatedAssignment> finish(String pSeqID);


    /**
     * 发布者删除任务
     * @return 返回已进行本地删除处理的任务数据
     */
    Observable<ICreatedAssignment> delete(String pSeqID);


    /**
     * In MyCreatedAssignmentList the edit goes to the server first and the new copy is fetched
     * afterwards, so this throws if either request fails.
     */
    void modify(String assignmentId, String title, int pppId, int entityLevel, String remark, List<Integer> list) throws Exception;
}
