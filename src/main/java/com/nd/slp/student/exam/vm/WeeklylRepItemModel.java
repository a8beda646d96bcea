/*
 * Exposes one weekly report for a list row, showing its date string as the row's name.
 */
package com.nd.slp.student.exam.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.slp.student.exam.network.data.WeeklyReportBean;

public class WeeklylRepItemModel extends BaseObservable {
    private WeeklyReportBean bean;
    private SlpSystemConfig mSlpSystemConfig;


    public WeeklylRepItemModel(WeeklyReportBean bean, SlpSystemConfig slpSystemConfig) {
        this.bean = bean;
        this.mSlpSystemConfig = slpSystemConfig;
    }

    public WeeklyReportBean getBean() {
        return bean;
    }

    @Bindable
    public String getRepName() {
        // Weekly reports are named by their date, so the raw date string is returned unformatted.
        return bean.getDate();
    }


}
