/*
 * Wrapper for a list response whose "items" array is read into RemindBean elements, with contentAs
 * fixing the element type. Unknown keys are skipped. An absent "items" key leaves the initial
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
public class RemindBeanList {
    @JsonProperty ("items")
    @JsonDeserialize (contentAs = RemindBean.class)
    private List<RemindBean> mItems = new ArrayList<RemindBean>();

    public RemindBeanList() {

    }

    public List<RemindBean> getItems() {
        return mItems;
    }

    public void setItems(List<RemindBean> items) {
        mItems = items;
    }
}
