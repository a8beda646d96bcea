/*
 * Holds an event's name and bundle. A null bundle becomes an empty one, so getData never returns
 * null.
 */
package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * An event of the problem frame: its name and its data.
 */
public class ProblemEvent {

    private final String mName;
    private final Bundle mData;

    public ProblemEvent(String name, Bundle data) {
        mName = name;
        mData = data == null ? new Bundle() : data;
    }

    public String getName() {
        return mName;
    }

    public Bundle getData() {
        return mData;
    }

    /**
     * Returns the same bundle as getData under another name.
     */
    public Bundle getArguments() {
        return mData;
    }

    @Override
    public String toString() {
        return "ProblemEvent{" + mName + ", " + mData + '}';
    }
}
