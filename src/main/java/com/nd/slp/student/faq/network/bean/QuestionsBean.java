/*
 * Response shared by getQuestionsMine and getQuestions: a total count plus question items of the
 * same type getQuestionDetail returns.
 */
package com.nd.slp.student.faq.network.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionsBean implements Serializable{

    private int total;
    private List<QuestionItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<QuestionItemBean> getItems() {
        return items;
    }

    public void setItems(List<QuestionItemBean> items) {
        this.items = items;
    }
}
