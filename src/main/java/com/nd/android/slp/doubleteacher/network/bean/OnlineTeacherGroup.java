/*
 * Groups one RateCodeItemBean with the teacher records listed under it, plus a flag marking
 * whether loading of that group has finished.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;

import java.util.List;

/**
 * 学科老师列表模型
 */

public class OnlineTeacherGroup {

    private RateCodeItemBean rateCodeItemBean;
    /**
     * Stores the reference it is given, so changes made through the caller's list show up here and
     * the reverse.
     */
    private List<OnlineTeacherInfoBean> teacherInfoList;

    /**
     * Starts false and changes only through setFinishLoading; the constructor does not touch it.
     */
    private boolean isFinishLoading = false;

    /**
     * Accepts null for either argument without checks; getters then return null.
     */
    public OnlineTeacherGroup(RateCodeItemBean rateCodeItemBean, List<OnlineTeacherInfoBean> teacherInfoList) {
        this.rateCodeItemBean = rateCodeItemBean;
        this.teacherInfoList = teacherInfoList;
    }

    public boolean isFinishLoading() {
        return isFinishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        isFinishLoading = finishLoading;
    }

    public RateCodeItemBean getRateCodeItemBean() {
        return rateCodeItemBean;
    }

    public void setRateCodeItemBean(RateCodeItemBean rateCodeItemBean) {
        this.rateCodeItemBean = rateCodeItemBean;
    }

    public List<OnlineTeacherInfoBean> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(List<OnlineTeacherInfoBean> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }
}
