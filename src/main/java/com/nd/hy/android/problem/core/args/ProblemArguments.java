/*
 * Collects values into a single bundle through chained put calls. build returns that same bundle,
 * so puts made after build still change it.
 */
package com.nd.hy.android.problem.core.args;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds an event's arguments.
 */
public final class ProblemArguments {

    private final Bundle mBundle = new Bundle();

    private ProblemArguments() {
    }

    public static ProblemArguments obtain() {
        return new ProblemArguments();
    }

    public ProblemArguments putInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    /** A parcelable or serializable value; any other is left out. */
    public ProblemArguments put(String key, Object value) {
        // Parcelable is checked first, so a value that is both goes in as a parcelable; null
        // matches neither and is dropped.
        if (value instanceof Parcelable) {
            mBundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            mBundle.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public Bundle build() {
        return mBundle;
    }
}
