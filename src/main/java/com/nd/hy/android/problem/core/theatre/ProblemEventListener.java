package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.event.ProblemEvent;

/**
 * Hears the drama's events on the main thread.
 */
public abstract class ProblemEventListener {

    protected abstract void onEvent(ProblemContext problemContext, ProblemEvent problemEvent);

    void dispatch(ProblemContext problemContext, ProblemEvent problemEvent) {
        onEvent(problemContext, problemEvent);
    }
}
