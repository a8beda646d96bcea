/*
 * Wrapper for a list response whose "items" array is read into AlarmBean elements, with contentAs
 * fixing the element type. Unknown keys are ignored. An absent "items" key leaves the initial
 * empty list.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmBeanList {
    @JsonProperty ("items")
    @JsonDeserialize (contentAs = AlarmBean.class)
    private List<AlarmBean> mAlarms = new ArrayList<AlarmBean>();

    public AlarmBeanList() {

    }

    public List<AlarmBean> getAlarms() {
        return mAlarms;
    }

    public void setAlarms(List<AlarmBean> alarms) {
        mAlarms = alarms;
    }
}
