package com.nd.hy.android.problem.core.model;

import java.io.Serializable;

/**
 * What failed: the event that was handled and the quiz it was for (-1 for none).
 */
public class ProblemErrorEntry implements Serializable {

    private final String mErrorEventName;
    private final int mErrorQuizPosition;

    public ProblemErrorEntry(String errorEventName, int errorQuizPosition) {
        mErrorEventName = errorEventName;
        mErrorQuizPosition = errorQuizPosition;
    }

    public String getErrorEventName() {
        return mErrorEventName;
    }

    public int getErrorQuizPosition() {
        return mErrorQuizPosition;
    }
}
