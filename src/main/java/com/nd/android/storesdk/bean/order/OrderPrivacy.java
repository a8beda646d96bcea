/*
 * Holds an order's privacy settings as mapped from JSON: a title, a secret question and its
 * answer, all as strings with getters and setters. FoShiOrderSummary uses the same three JSON
 * keys, so the two classes share wire names even though their Java names differ.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OrderPrivacy implements Serializable{

    private static final long serialVersionUID = -215452964666584699L;

    @JsonProperty("title")
    private String title;//订单隐私标题
    @JsonProperty("secret_question")
    private String secretQues;//订单隐私问题
    @JsonProperty("question_answer")
    private String quesAnswer;//订单隐私答案

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecretQues() {
        return secretQues;
    }

    public void setSecretQues(String secretQues) {
        this.secretQues = secretQues;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }
}
