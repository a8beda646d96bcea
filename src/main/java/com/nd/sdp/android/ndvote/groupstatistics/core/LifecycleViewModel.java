/*
 * Plain ViewModel base, without an Application, that can observe a lifecycle owner. onCreate only
 * logs and the other callbacks are empty hooks for subclasses. The getViewModel helpers in the
 * activity and fragment bases register it with the owner's lifecycle automatically.
 */
package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public class LifecycleViewModel extends ViewModel implements DefaultLifecycleObserver {

    private static final String TAG = "LifecycleViewModel";

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onCreate start, with owner. ");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }
}
