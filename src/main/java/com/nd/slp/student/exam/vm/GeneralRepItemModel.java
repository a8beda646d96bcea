/*
 * Exposes one general report's name and short creation date for a list row. The raw date string is
 * parsed by the common DateUtil and then formatted by the teacher module's DateUtil.
 */
package com.nd.slp.student.exam.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.slp.student.exam.network.bean.GeneralRepItemBean;

public class GeneralRepItemModel extends BaseObservable {
    private GeneralRepItemBean bean;
    private SlpSystemConfig mSlpSystemConfig;


    public GeneralRepItemModel(GeneralRepItemBean bean, SlpSystemConfig slpSystemConfig) {
        this.bean = bean;
        this.mSlpSystemConfig = slpSystemConfig;
    }

    public GeneralRepItemBean getBean() {
        return bean;
    }

    @Bindable
    public String getRepName() {
        return bean.getGeneral_report_name();
    }

    @Bindable
    public String getCreateDate() {
        // Two different DateUtil classes are used here, which is why the second one is fully
        // qualified.
        return com.nd.slp.exam.teacher.utils.DateUtil.getStringDateShort(DateUtil.format2Date(bean.getCreate_date()));
    }



}
