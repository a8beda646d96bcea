/*
 * Holds one list of question items with the counts the service sends alongside: a total, today's
 * question count and a waiting count. Jackson skips unknown keys when reading it.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionsBean implements Serializable{

    @JsonProperty("today_question_count")
    @SerializedName("today_question_count")
    private int todayQuestionCount;
    /**
     * Taken as sent; nothing here compares it with the size of items, and it is 0 when the key is
     * missing.
     */
    private int total;
    private List<QuestionItemBean> items;
    @JsonProperty("waiting_count")
    @SerializedName("waiting_count")
    //老师待回答问题数量
    private int waitingCount;

    public int getTodayQuestionCount() {
        return todayQuestionCount;
    }

    public void setTodayQuestionCount(int todayQuestionCount) {
        this.todayQuestionCount = todayQuestionCount;
    }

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

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }
}
