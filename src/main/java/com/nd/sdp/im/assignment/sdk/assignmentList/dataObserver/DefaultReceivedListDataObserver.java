/*
 * Implements every IReceivedListDataObserver callback as an empty method. A subclass can therefore
 * override only the events it needs, and a plain instance can be registered to react to nothing.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver;

import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;

public class DefaultReceivedListDataObserver implements IReceivedListDataObserver<IReceivedAssignment>{
    @Override
    public void onAssignmentAdded(IReceivedAssignment assignment) {

    }

    @Override
    public void onAssignmentAccepted(IReceivedAssignment assignment) {

    }

    @Override
    public void onAssignmentRejected(IReceivedAssignment assignment) {

    }

    @Override
    public void onAssignmentFinished(IReceivedAssignment assignment) {

    }

    @Override
    public void onAssignmentRemoved(IReceivedAssignment assignment) {

    }

    @Override
    public void onAssignmentChanged(IReceivedAssignment pOldData, IReceivedAssignment pNewData) {

    }
}
