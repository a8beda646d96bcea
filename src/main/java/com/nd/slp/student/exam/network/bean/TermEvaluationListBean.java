/*
 * Serializable page holder whose total is independent of items.size(); a fresh instance has total
 * 0 and a null items list.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 期末评价列表：一页评价
 */
public class TermEvaluationListBean implements Serializable {
    private int total;
    private List<TermEvaluationItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TermEvaluationItemBean> getItems() {
        return items;
    }

    public void setItems(List<TermEvaluationItemBean> items) {
        this.items = items;
    }
}
