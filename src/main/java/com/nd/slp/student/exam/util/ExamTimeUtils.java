/*
 * Formats a number of seconds as an hh:mm:ss countdown string, capping the hour field.
 */
package com.nd.slp.student.exam.util;

public class ExamTimeUtils {

    public static String getCountDownFormat(long second) {
        StringBuilder countDownText = new StringBuilder();
        // Worked example: 3725 gives hour 1, minute 2 and second 5, which print as 01:02:05.
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long second1 = second % 60;

        String sh = "0";
        if (hour >= 10) {
            sh = hour + "";
        } else {
            sh = "0" + hour;
        }

        String sm = "0";
        if (minute >= 10) {
            sm = minute + "";
        } else {
            sm = "0" + minute;
        }

        String ss = "0";
        if (second1 >= 10) {
            ss = second1+"";
        } else {
            ss = "0" + second1;
        }

        // Above 99 hours the hour field is replaced by "99+", while minutes and seconds are still
        // shown, as in 99+:00:05.
        if (hour > 99) {
            countDownText.append("99+:").append(sm).append(":").append(ss);
        } else {
            countDownText.append(sh).append(":").append(sm).append(":").append(ss);
        }

        return countDownText.toString();
    }
}
