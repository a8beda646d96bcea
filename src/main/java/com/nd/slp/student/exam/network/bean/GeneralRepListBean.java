/*
 * Serializable page holder: total is stored apart from items and never checked against
 * items.size(); items is null until something sets it.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 综合报告列表：一页报告
 */
public class GeneralRepListBean implements Serializable {
    private int total;
    private List<GeneralRepItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GeneralRepItemBean> getItems() {
        return items;
    }

    public void setItems(List<GeneralRepItemBean> items) {
        this.items = items;
    }
}
