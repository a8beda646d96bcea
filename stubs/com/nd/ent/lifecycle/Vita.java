// Stand-in for the maker's lifecycle library: ties a listener to the life of the page that a context belongs to.
package com.nd.ent.lifecycle;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nd.ent.lifecycle.manager.LifecycleListener;

public final class Vita {
    private Vita() {
    }

    public static void with(Context context, LifecycleListener listener) {
        Context c = context;
        while (!(c instanceof LifecycleOwner) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof LifecycleOwner)) {
            return;
        }
        ((LifecycleOwner) c).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                listener.onStart();
            } else if (event == Lifecycle.Event.ON_STOP) {
                listener.onStop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                listener.onDestroy();
            }
        });
    }
}
