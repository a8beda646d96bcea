package com.nd.ele.android.hightech.problem.manager;

/**
 * Turns the exam service's answer status of a question into the answer result that the score page shows.
 */
public final class AnswerStatusConverter {

    /** Not answered. */
    public static final int RESULT_UNDONE = 0;
    public static final int RESULT_RIGHT = 1;
    public static final int RESULT_WRONG = 2;
    /** Partly right. */
    public static final int RESULT_HALF_RIGHT = 4;
    /** Answered, not marked yet. */
    public static final int RESULT_DONE = 16;

    private AnswerStatusConverter() {
    }

    /** The service's statuses: 1 right, 2 wrong, 3 partly right, 4 answered and not marked; any other not answered. */
    public static int toAnswerResult(int questionAnswerStatus) {
        switch (questionAnswerStatus) {
            case 1:
                return RESULT_RIGHT;
            case 2:
                return RESULT_WRONG;
            case 3:
                return RESULT_HALF_RIGHT;
            case 4:
                return RESULT_DONE;
            default:
                return RESULT_UNDONE;
        }
    }
}
