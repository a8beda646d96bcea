/*
 * Holds the teaching period currently in use as one shared value. The instance is created on the
 * first getInstance call, and clear, called from CommonBiz.reset, sets the period back to null.
 */
package com.nd.slp.exam.teacher.biz;

public class EduPeriodCacheBiz {
    private static EduPeriodCacheBiz instance;
    private String currentEduPeriod; // 当前教学类型

    private EduPeriodCacheBiz() {

    }

    public static EduPeriodCacheBiz getInstance() {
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

    public void clear() {
        currentEduPeriod = null;
    }

}
