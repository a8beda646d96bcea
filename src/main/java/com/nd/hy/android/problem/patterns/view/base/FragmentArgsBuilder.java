/*
 * Collects typed values in a fresh Bundle through chained put calls. build then sets that Bundle
 * as the wrapped fragment's arguments and returns the fragment.
 */
package com.nd.hy.android.problem.patterns.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Gives a fragment its arguments.
 */
public final class FragmentArgsBuilder {

    private final Fragment mFragment;
    private final Bundle mArgs = new Bundle();

    private FragmentArgsBuilder(Fragment fragment) {
        mFragment = fragment;
    }

    public static FragmentArgsBuilder with(Fragment fragment) {
        return new FragmentArgsBuilder(fragment);
    }

    public FragmentArgsBuilder put(String key, Serializable value) {
        mArgs.putSerializable(key, value);
        return this;
    }

    public FragmentArgsBuilder putString(String key, String value) {
        mArgs.putString(key, value);
        return this;
    }

    public FragmentArgsBuilder putBoolean(String key, boolean value) {
        mArgs.putBoolean(key, value);
        return this;
    }

    public FragmentArgsBuilder putInt(String key, int value) {
        mArgs.putInt(key, value);
        return this;
    }

    public FragmentArgsBuilder putSerializable(String key, Serializable value) {
        // Same as put; both store the value with putSerializable under the key.
        return put(key, value);
    }

    public Fragment build() {
        // Nothing that is put reaches the fragment until this runs, and later puts change the same
        // bundle, which the fragment now holds.
        mFragment.setArguments(mArgs);
        return mFragment;
    }
}
