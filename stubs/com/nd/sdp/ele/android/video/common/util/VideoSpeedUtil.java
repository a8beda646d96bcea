// Stand-in for the maker's video player SDK: whether the platform's MediaPlayer can change its speed (API 23 on).
package com.nd.sdp.ele.android.video.common.util;

import android.os.Build;

public class VideoSpeedUtil {

    public static boolean isMpSupportSpeed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
