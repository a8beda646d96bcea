// Stand-in for the maker's IM common library: server time (the IM server's clock) and its ISO 8601 texts.
package com.nd.sdp.im.common.utils.time;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMServerTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private TimeUtils() {
    }

    public static long adjustLocalTimeToServerTime(long localTime) {
        return localTime + (IMServerTimeUtil.getInstance().computeServerTime() * 1000 - System.currentTimeMillis() / 1000 * 1000);
    }

    /** Milliseconds of an ISO 8601 text such as 2020-01-01T08:00:00.000+0800, or 0. */
    public static long getTimeByString(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(text.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2")).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String getTimeString(Long time) {
        return time == null ? "" : new SimpleDateFormat(FORMAT, Locale.US).format(new Date(time));
    }
}
