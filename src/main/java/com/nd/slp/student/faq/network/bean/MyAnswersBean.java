/*
 * Response of getMyAnswers, holding a total count and one list of answer items; items stays null
 * until set.
 */
package com.nd.slp.student.faq.network.bean;

import java.io.Serializable;
import java.util.List;

public class MyAnswersBean implements Serializable{

    private int total;
    private List<MyAnswerItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyAnswerItemBean> getItems() {
        return items;
    }

    public void setItems(List<MyAnswerItemBean> items) {
        this.items = items;
    }
}
