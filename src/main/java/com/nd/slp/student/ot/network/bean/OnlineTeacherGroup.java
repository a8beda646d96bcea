/*
 * Groups a list of OnlineTeacherInfoBean under one RateCodeItemBean and adds a finish-loading
 * flag. The flag starts false, and only callers change it through setFinishLoading. No method here
 * reads or edits the list's contents.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;

import java.util.List;

/**
 * 名师列表的组，里面放具体哪一组的学科信息以及列表
 */

public class OnlineTeacherGroup {
    private boolean isFinishLoading = false;
    private RateCodeItemBean rateCodeItemBean;
    private List<OnlineTeacherInfoBean> teacherInfoList;

    /**
     * The given list reference itself is stored, not a copy, so later changes the caller makes to
     * that list show through getTeacherInfoList. A null argument is kept as null.
     */
    public OnlineTeacherGroup(RateCodeItemBean rateCodeItemBean, List<OnlineTeacherInfoBean> teacherInfoList) {
        this.rateCodeItemBean = rateCodeItemBean;
        this.teacherInfoList = teacherInfoList;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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
