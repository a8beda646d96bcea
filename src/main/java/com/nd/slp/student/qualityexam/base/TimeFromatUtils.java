/*
 * Formats seconds as minutes and seconds with at least two digits each: 125 gives "02:05", zero or
 * a negative value gives "00:00", and 6000 gives "100:00".
 */
package com.nd.slp.student.qualityexam.base;

public class TimeFromatUtils {
    
    
    public static String fromSecond(long second){
        int minute = 0;
        int surplus = 0;
        if (second > 0) {
            minute = (int) Math.round(second/60);
            surplus = (int) (second%(60));
        }
        String timeStr  = String.format("%02d",minute)+":"+String.format("%02d",surplus);
        return timeStr;
    }
}
