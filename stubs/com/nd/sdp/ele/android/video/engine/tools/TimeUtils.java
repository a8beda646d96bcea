// Stand-in for the maker's video player SDK: a play time as text.
package com.nd.sdp.ele.android.video.engine.tools;

import java.util.Locale;

public class TimeUtils {

    /** "mm:ss", or "h:mm:ss" from an hour on or when the hours are always wanted. */
    public static String millisToString(long millis, boolean showHours) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0 || showHours) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
