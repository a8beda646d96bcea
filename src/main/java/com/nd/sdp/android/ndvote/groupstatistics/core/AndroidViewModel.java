/*
 * Application-scoped ViewModel base that can also observe a lifecycle owner. onCreate only logs
 * and the other callbacks are empty, so subclasses override only what they need. When obtained
 * through the getViewModel helpers of the activity and fragment bases, it is added as an observer
 * of that owner's lifecycle.
 */
package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AndroidViewModel extends androidx.lifecycle.AndroidViewModel implements DefaultLifecycleObserver {

    private static final String TAG = "AndroidViewModel";
    public AndroidViewModel(@NonNull Application application) {
        super(application);
    }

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

    /**
     * Returns the application context rather than an Activity, since the ViewModel outlives
     * activities across configuration changes.
     */
    protected Context getContext() {
        return getApplication().getApplicationContext();
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }
}
