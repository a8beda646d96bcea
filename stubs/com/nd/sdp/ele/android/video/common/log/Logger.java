// Stand-in for the maker's video player SDK: its log.
package com.nd.sdp.ele.android.video.common.log;

import android.util.Log;

public class Logger {

    public static void printStackTrace(Throwable e) {
        Log.w("VideoPlayer", e);
    }
}
