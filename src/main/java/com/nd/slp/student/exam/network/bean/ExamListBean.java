/*
 * Holds one page of exam list results as a total and that page's items, with plain accessors.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生考试列表：一页考试
 */
public class ExamListBean implements Serializable {
    /**
     * Set independently of items; nothing here keeps it equal to items.size().
     */
    private int total;
    /**
     * Null until set, so a caller must check before iterating.
     */
    private List<ExamListItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ExamListItemBean> getItems() {
        return items;
    }

    public void setItems(List<ExamListItemBean> items) {
        this.items = items;
    }
}
