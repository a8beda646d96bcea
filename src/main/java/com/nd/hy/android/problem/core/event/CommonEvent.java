package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * An event of the whole problem, not of one quiz.
 */
public class CommonEvent extends ProblemEvent {

    private CommonEvent(String name, Bundle data) {
        super(name, data);
    }

    public static ProblemEvent create(String name) {
        return new CommonEvent(name, null);
    }

    public static ProblemEvent create(String name, Bundle data) {
        return new CommonEvent(name, data);
    }
}
