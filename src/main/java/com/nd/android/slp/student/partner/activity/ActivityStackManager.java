/*
 * Keeps a process-wide list of weak references to activities so they can all be finished at once.
 * putActivity registers an activity without duplicates, pullActivity unregisters one, and
 * closeActivities finishes every live entry and then empties the list.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: ActivityStackManager
 * </p>
 * <p>
 * Description: APP的Activity堆栈管理类
 * </p>
 */
public class ActivityStackManager {

    /**
     * Weak references let finished activities be garbage collected. Entries whose referent is gone
     * stay in the list until closeActivities clears it.
     */
    private static List<WeakReference<Activity>> activityList = new ArrayList<>();

    public static void putActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            for (WeakReference<Activity> activityWeakReference : activityList) {
                if (activityWeakReference != null) {
                    Activity activityRef = activityWeakReference.get();
                    // Equality with a live entry means the activity is already registered, so
                    // nothing is added.
                    if (activityRef != null && activityRef.equals(activity)) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityList.add(new WeakReference<>(activity));
    }

    public static void closeActivities() {
        try {
            for (WeakReference<Activity> weAc : activityList) {
                if (weAc != null) {
                    Activity ac = weAc.get();
                    if (ac != null) {
                        ac.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activityList.clear();
    }

    public static void pullActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            for (WeakReference<Activity> weAc : activityList) {
                if (weAc != null) {
                    Activity ac = weAc.get();
                    if (ac != null && ac.equals(activity)) {
                        // Removing inside the for-each only works because the method returns right
                        // after; continuing the loop would throw ConcurrentModificationException.
                        activityList.remove(weAc);
                        weAc.clear();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
