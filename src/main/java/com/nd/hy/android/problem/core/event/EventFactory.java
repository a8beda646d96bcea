/*
 * Builds plain problem events, not the quiz or common kinds, from a name and an optional bundle.
 */
package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * Creates the frame's events.
 */
public final class EventFactory {

    private EventFactory() {
    }

    public static ProblemEvent create(String name, Bundle data) {
        return new ProblemEvent(name, data);
    }
}
