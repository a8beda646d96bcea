/*
 * Pairs a learning session string with a LearningLogBean held as its data. Both start null, and
 * getData returns the held object itself, so changes made through it are seen by every holder of
 * that bean.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

public class LearningSessionBean {
    private String learning_session;
    private LearningLogBean data;

    public String getLearning_session() {
        return learning_session;
    }

    public void setLearning_session(String learning_session) {
        this.learning_session = learning_session;
    }

    public LearningLogBean getData() {
        return data;
    }

    public void setData(LearningLogBean data) {
        this.data = data;
    }

    public LearningSessionBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


}
