/*
 * Formats a count of seconds as zero-padded minutes and seconds.
 */
package com.nd.slp.student.qom.base;

public class TimeFromatUtils {

    public static String fromSecond(long second) {
        int minute = 0;
        int sec = 0;
        if (second > 0) {
            // For example, 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00", and
            // zero or negative input gives "00:00".
            minute = Math.round(second / 60);

            sec = (int) (second % 60);//获得秒数
        }
        return String.format("%02d", minute) + ":" + String.format("%02d", sec);

    }
}
