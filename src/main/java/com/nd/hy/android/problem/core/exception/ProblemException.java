package com.nd.hy.android.problem.core.exception;

/**
 * A problem that cannot go on.
 */
public class ProblemException extends RuntimeException {

    public ProblemException(String message) {
        super(message);
    }
}
