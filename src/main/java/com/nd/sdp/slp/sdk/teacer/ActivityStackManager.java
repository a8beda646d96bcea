/*
 * Keeps a static list of weak references to activities, so a group of screens can be finished
 * together without the list keeping them alive. putActivity adds an activity once, and
 * pullActivity removes it. closeActivities finishes every entry that is still live and then
 * empties the list.
 */
package com.nd.sdp.slp.sdk.teacer;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager {

    public static final String TAG = ActivityStackManager.class.getSimpleName();
    /**
     * Entries whose activity has been garbage-collected stay in the list with a null referent and
     * are skipped. pullActivity cannot match them, so they remain until closeActivities clears the
     * list.
     */
    private static List<WeakReference<Activity>> activityList = new ArrayList<>();

    /**
     * 将当前activity放到列表中保存
     */
    public static void putActivity(Activity activity) {
        if (null != activity) {
            try {
                // Duplicates are detected with equals, so putting the same activity twice leaves a
                // single entry.
                for (WeakReference<Activity> weakReference : activityList) {
                    if (null != weakReference) {
                        Activity ac = weakReference.get();
                        if (ac != null && ac.equals(activity)) {
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // Also reached when the duplicate scan threw, after that error has been logged.
            activityList.add(new WeakReference<>(activity));
        }
    }

    /**
     * 关闭列表中的activity
     */
    public static void closeActivities() {
        try {
            for (WeakReference<Activity> weakReference : activityList) {
                if (weakReference != null) {
                    Activity ac = weakReference.get();
                    if (ac != null) {
                        ac.finish();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        activityList.clear();

    }

    /**
     * 从列表中移除activity
     */
    public static void pullActivity(Activity activity) {
        if (null != activity) {
            try {
                for (WeakReference<Activity> weakReference : activityList) {
                    if (null != weakReference) {
                        Activity ac = weakReference.get();
                        if (ac != null && ac.equals(activity)) {
                            // Returning right after the removal ends the for-each loop. Iterating
                            // further after changing the list would throw
                            // ConcurrentModificationException.
                            activityList.remove(weakReference);
                            weakReference.clear();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
