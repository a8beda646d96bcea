/*
 * A received task type with no members that does not extend IFinishableAssignment.
 */
package com.nd.sdp.im.assignment.sdk.assignment;

public interface IRefusedAssignment extends IReceivedAssignment {
}
