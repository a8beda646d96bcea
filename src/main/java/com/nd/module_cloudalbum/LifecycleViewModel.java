/*
 * Plain view model, not tied to the Application, that can be registered as a lifecycle observer;
 * its onCreate callback only logs a debug message, and the remaining callbacks are empty for
 * subclasses to override.
 */
package com.nd.module_cloudalbum;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public class LifecycleViewModel extends ViewModel implements DefaultLifecycleObserver {

    public LifecycleViewModel() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Log.d("LifecycleViewModel", "onCreate start, with owner. ");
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
