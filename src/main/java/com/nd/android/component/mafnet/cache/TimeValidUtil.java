package com.nd.android.component.mafnet.cache;

public class TimeValidUtil {

    /**
     * 检测传入时间是否在生效范围内
     * @param startD 初始时间
     * @param effectiveTime 有效时间
     * @param current 需要进行检测的时间
     * @return
     */
    public static boolean isValid(long startD, int effectiveTime, long current){
        // Example: start 1000 and length 500 give end 1500.
        long endD =  startD + effectiveTime;
        return isValid(endD,current);
    }

    /**
     *  检测传入时间是否在生效范围内
     * @param endDate 截止时间
     * @param current 需要进行检测的时间
     * @return
     */
    public static boolean isValid(long endDate, long current){
        // Inclusive: a check at exactly the end time is still valid.
        return current <= endDate?true:false;
    }
}
