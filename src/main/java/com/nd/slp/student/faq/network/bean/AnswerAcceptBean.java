/*
 * Request body for postAccept, carrying the single integer evaluation sent when an answer is
 * accepted.
 */
package com.nd.slp.student.faq.network.bean;

import java.io.Serializable;

public class AnswerAcceptBean implements Serializable {
    /**
     * 评价
     */
    private int evaluate;

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }
}
