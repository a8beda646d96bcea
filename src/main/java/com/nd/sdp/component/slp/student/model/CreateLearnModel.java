/*
 * Pairs a learning session string with a LearningLogModel. The class is package-private, so only
 * code in this model package can use it. Both fields start null until their setters run.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;

class CreateLearnModel {
    private String learning_session;
    private LearningLogModel data;

    CreateLearnModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getLearning_session() {
        return learning_session;
    }

    public void setLearning_session(String learning_session) {
        this.learning_session = learning_session;
    }

    public LearningLogModel getData() {
        return data;
    }

    public void setData(LearningLogModel data) {
        this.data = data;
    }
}
