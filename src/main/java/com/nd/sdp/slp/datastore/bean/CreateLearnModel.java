/*
 * Pairs a learning session string with the learning log record returned when a log is created.
 * Both are plain fields that are set and read back unchanged.
 */
package com.nd.sdp.slp.datastore.bean;

/**
 * 创建学习日志-响应
 */
public class CreateLearnModel {

    private String learning_session;
    private LearningLogModel data;// 返回的是创建日志返回的id日志id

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
