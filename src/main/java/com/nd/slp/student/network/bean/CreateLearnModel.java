/*
 * Response of the log creation call: a session string and the created log. createLearningLog
 * forwards only the log to its caller and drops the session.
 */
package com.nd.slp.student.network.bean;

public class CreateLearnModel {

    private String learning_session;
    private LearningLogModel data;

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
