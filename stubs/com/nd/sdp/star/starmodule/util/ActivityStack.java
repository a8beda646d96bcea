// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.util): keeps the application's live activities
// in the order they were created.
package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application application;

    private ActivityStack() {
    }

    /** Starts tracking the activities of the context's application; later calls for the same application do nothing. */
    public static synchronized void attach(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == application) {
            return;
        }
        application = app;
        ACTIVITIES.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ActivityStack.class) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityStack.class) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    static synchronized Context getContext() {
        return application;
    }

    /** The most recently created live activity of that type, or null. */
    public static synchronized <T extends Activity> T getLast(Class<T> type) {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (type.isInstance(ACTIVITIES.get(i))) {
                return type.cast(ACTIVITIES.get(i));
            }
        }
        return null;
    }
}
