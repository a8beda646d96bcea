/*
 * A page of after-sale records: Jackson fills mItems from the JSON "items" array, while count and
 * is_end come from BaseListBean.
 */
package com.nd.android.aftersalesdk.bean.aftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.aftersalesdk.common.BaseListBean;

import java.util.List;

/**
 * 获取我的售后列表
 */
public class AfterSaleList extends BaseListBean {

    @JsonProperty(value = "items")
    private List<AfterSaleInfo> mItems;

    public List<AfterSaleInfo> getItems() {
        return mItems;
    }

    public void setItems(List<AfterSaleInfo> items) {
        this.mItems = items;
    }
}
