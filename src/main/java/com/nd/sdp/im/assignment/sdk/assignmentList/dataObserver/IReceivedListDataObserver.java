/*
 * Extends the list observer with accepted, rejected and finished callbacks for received
 * assignments.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

public interface IReceivedListDataObserver<T extends IAssignment> extends IListDataObserver<T> {


	void onAssignmentAccepted(T assignment);


	void onAssignmentRejected(T assignment);

	void onAssignmentFinished(T assignment);

}
