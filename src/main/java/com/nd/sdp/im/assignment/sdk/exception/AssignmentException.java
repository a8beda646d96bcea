/*
 * Checked base exception for the assignment SDK; its four constructors just forward message and
 * cause to Exception unchanged.
 */
package com.nd.sdp.im.assignment.sdk.exception;

public class AssignmentException extends Exception {
    public AssignmentException() {
        super();
    }

    public AssignmentException(String message) {
        super(message);
    }

    public AssignmentException(String message, Throwable cause) {
        super(message, cause);
    }

    public AssignmentException(Throwable cause) {
        super(cause);
    }
}
