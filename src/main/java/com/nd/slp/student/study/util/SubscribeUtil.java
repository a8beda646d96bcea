/*
 * Joins two time strings into a range: 08:00 and 09:00 give 08:00~09:00 with the first method or
 * 08:00-09:00 with the second.
 */
package com.nd.slp.student.study.util;

public class SubscribeUtil {


    public static String getTimeRangeFormat1(String fromat1,String format2) {
        return String.format("%s~%s",fromat1, format2);
    }


    public static String getTimeRangeFormat2(String fromat1,String format2) {
        return String.format("%s-%s",fromat1, format2);
    }

}
