// Stand-in for the maker's analytics SDK: no analytics service is rebuilt; sessions, pages and custom events are
// written to the log.
package utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EventAspect {
    private static final String TAG = "EventAspect";

    private EventAspect() {
    }

    public static void beginSession(Context context) {
        Log.d(TAG, "begin session");
    }

    public static void endSession(Context context) {
        Log.d(TAG, "end session");
    }

    public static void startPage(Context context, String page) {
        Log.d(TAG, "start page " + page);
    }

    public static void endPage(Context context, String page) {
        Log.d(TAG, "end page " + page);
    }

    public static void statisticsEvent(Context context, String eventId, Map params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void triggerEvent(String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
