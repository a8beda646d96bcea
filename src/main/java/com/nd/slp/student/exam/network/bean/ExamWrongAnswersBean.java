/*
 * Serializable page holder: total is kept apart from items, and nothing ties it to items.size().
 * items stays null until set, so a reader should check it first.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 错题本：一页错题
 */
public class ExamWrongAnswersBean implements Serializable {
    private int total;
    private List<ExamWrongAnswerItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ExamWrongAnswerItemBean> getItems() {
        return items;
    }

    public void setItems(List<ExamWrongAnswerItemBean> items) {
        this.items = items;
    }
}
