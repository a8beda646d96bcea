/*
 * Callbacks a list sends when an assignment is added, replaced or removed. AbsAssignmentList
 * delivers them on the Android main thread.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

public interface IListDataObserver<T extends IAssignment> {

	void onAssignmentAdded(T assignment);


	void onAssignmentChanged(T pOldData,T pNewData);


	void onAssignmentRemoved(T assignment);


}
