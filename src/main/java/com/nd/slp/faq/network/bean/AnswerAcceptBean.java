/*
 * Wraps one int evaluation score; unset, it reads as 0, the Java default for int.
 */
package com.nd.slp.faq.network.bean;

import java.io.Serializable;

public class AnswerAcceptBean implements Serializable{

    //本次点评星级
    private int evaluate;

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }
}
