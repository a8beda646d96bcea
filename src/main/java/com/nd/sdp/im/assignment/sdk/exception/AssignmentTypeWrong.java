/*
 * Another checked AssignmentException subtype with the same four forwarding constructors, so
 * callers can catch it alone or through its base class.
 */
package com.nd.sdp.im.assignment.sdk.exception;

public class AssignmentTypeWrong extends AssignmentException {
    public AssignmentTypeWrong() {
        super();
    }

    public AssignmentTypeWrong(String message) {
        super(message);
    }

    public AssignmentTypeWrong(String message, Throwable cause) {
        super(message, cause);
    }

    public AssignmentTypeWrong(Throwable cause) {
        super(cause);
    }
}
