/*
 * Keeps the current education period as one string on a lazily created singleton; it is null until
 * set and again after clear, which CommonBiz.reset calls.
 */
package com.nd.sdp.component.slp.health.util;

public class EduPeriodCacheBiz {

    private EduPeriodCacheBiz(){
    }

    private String currentEduPeriod;

    private static EduPeriodCacheBiz instance;

    public static EduPeriodCacheBiz getInstance(){
        if (instance == null) {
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
        this.currentEduPeriod =null;
    }

}
