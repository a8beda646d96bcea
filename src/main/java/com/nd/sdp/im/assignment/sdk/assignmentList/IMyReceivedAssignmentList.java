/*
 * Assignment list for IReceivedAssignment entries, typed to IReceivedListDataObserver. Its two
 * extra methods take the HTTP bean AssignmentInfo of an assignment that was finished or deleted.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.IAssignmentHolder;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.IReceivedListDataObserver;

public interface IMyReceivedAssignmentList extends IAssignmentList<IReceivedAssignment,IReceivedListDataObserver<IReceivedAssignment>>,IAssignmentHolder {



    void onAssignmentFinished(AssignmentInfo info);


    void onAssignmentDeleted(AssignmentInfo info);
}
