package com.nd.sdp.im.assignment.sdk.assignment;

/**
 * A task that the signed-in user received.
 */
public interface IReceivedAssignment extends IAssignment {
}
