/*
 * Holds the selected education period (学段) as one process-wide value, created on the first
 * getInstance call; clear() sets it back to null, which CommonBiz.reset relies on.
 */
package com.nd.android.slp.doubleteacher.biz;

public class EduPeriodCacheBiz {
    private static EduPeriodCacheBiz instance;

    private EduPeriodCacheBiz(){}

    //学段
    private String currentEduPeriod;

    public static EduPeriodCacheBiz getInstance() {
        if(instance == null) {
            instance = new EduPeriodCacheBiz();
        }
        return instance;
    }

    public String getCurrentEduPeriod() {
        return currentEduPeriod;
    }

    public void setCurrentEduPeriod(String currentEduPeriod) {
        this.currentEduPeriod = currentEduPeriod;
    }

    public void clear(){
        currentEduPeriod = null;
    }
}
