/*
 * Keeps a process-wide list of weak references to activities, so that every one still alive can be
 * finished at once without the list keeping them in memory.
 */
package com.nd.slp.student.exam.util;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StackManagerUtil {

    /**
     * Static and unsynchronized; entries whose activity has been collected are never removed.
     */
    private static List<WeakReference<BaseBindingActivity>> activityList = new ArrayList<>();

    public static void pushAssistActivity(BaseBindingActivity baseActivity) {

        // Duplicates are ignored, so finishing an activity more than once through cleanActivity
        // cannot happen.
        if (!containsActivity(baseActivity)) {
            activityList.add(new WeakReference<>(baseActivity));
        }

    }

    // The list holds weak references, so compare the referenced activities
    private static boolean containsActivity(BaseBindingActivity baseActivity) {
        for (WeakReference<BaseBindingActivity> activityWeakReference : activityList) {
            if (activityWeakReference != null && activityWeakReference.get() == baseActivity) {
                return true;
            }
        }
        return false;
    }

    public static void cleanActivity() {

        // Finishes every activity still reachable but leaves the list as it is, so later pushes
        // add to the old entries.
        for (WeakReference<BaseBindingActivity> activityWeakReference : activityList) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {

                activityWeakReference.get().finish();

            }

        }


    }
}
