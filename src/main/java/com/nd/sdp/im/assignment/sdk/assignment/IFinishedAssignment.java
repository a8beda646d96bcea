/*
 * A finishable received task type that adds no members of its own.
 */
package com.nd.sdp.im.assignment.sdk.assignment;

public interface IFinishedAssignment extends IFinishableAssignment {
}
