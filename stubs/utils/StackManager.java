// Stand-in for the maker's activity stack utility: keeps the open activities so that all can be closed at once.
package utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class StackManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static synchronized void putActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static synchronized void pullActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void putFragmentActivity(Activity activity) {
        putActivity(activity);
    }

    public static void pullFragmentActivity(Activity activity) {
        pullActivity(activity);
    }

    /** Finishes every activity put here and not yet pulled. */
    public static synchronized void closeActivities() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }
}
