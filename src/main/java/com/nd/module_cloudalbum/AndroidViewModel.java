/*
 * Application-scoped view model that also implements DefaultLifecycleObserver, so a lifecycle
 * owner can register it and drive its callbacks. Only onCreate does anything: it logs a debug
 * line, and the other callbacks are empty hooks for subclasses. Context and resources come from
 * the Application rather than an Activity, so holding them does not keep an activity alive.
 */
package com.nd.module_cloudalbum;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AndroidViewModel extends androidx.lifecycle.AndroidViewModel implements DefaultLifecycleObserver {
    private static final String TAG = "AndroidViewModel";

    public AndroidViewModel(Application application) {
        super(application);
    }

    protected Context getContext() {
        return getApplication().getApplicationContext();
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Log.d(TAG, "onCreate start, with owner. ");
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }


}
