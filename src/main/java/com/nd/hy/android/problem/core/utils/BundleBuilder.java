/*
 * Wraps one Bundle for chained putSerializable calls; build returns that same bundle, so later
 * puts on the builder still change it.
 */
package com.nd.hy.android.problem.core.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds a bundle of serializable values.
 */
public final class BundleBuilder {

    private final Bundle mBundle = new Bundle();

    private BundleBuilder() {
    }

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder put(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }
}
