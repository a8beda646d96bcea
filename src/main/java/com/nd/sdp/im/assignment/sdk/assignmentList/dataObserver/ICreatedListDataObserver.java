/*
 * Adds a finished-assignment callback to the generic list observer, for lists of created
 * assignments.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

public interface ICreatedListDataObserver<T extends IAssignment> extends IListDataObserver<T> {

	void onAssignmentFinished(T assignment);
}
