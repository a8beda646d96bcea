/*
 * Checked subtype of AssignmentException; its constructors forward message and cause upward, so
 * catching AssignmentException also catches it.
 */
package com.nd.sdp.im.assignment.sdk.exception;

public class AssignmentNotFound extends AssignmentException {
    public AssignmentNotFound() {
        super();
    }

    public AssignmentNotFound(String message) {
        super(message);
    }

    public AssignmentNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public AssignmentNotFound(Throwable cause) {
        super(cause);
    }
}
