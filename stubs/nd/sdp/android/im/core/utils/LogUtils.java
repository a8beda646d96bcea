// Stand-in for the maker's IM SDK: its log, to android.util.Log.
package nd.sdp.android.im.core.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
