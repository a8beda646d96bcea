/*
 * Serializable result of an answer upload that travels in a PostAnswerReceiver broadcast. It
 * carries whether every answer was posted and, if not, the question id and HTTP code of the first
 * error. It holds plain fields with getters and setters, and toString prints all three for
 * logging.
 */
package com.nd.slp.student.exam.service;

import java.io.Serializable;

public class PostAnswerReceiverIntentBean implements Serializable {
    /**
     * Java serialization checks this value when the bean is read back from an Intent extra, so
     * changing it breaks reading beans written with the old value.
     */
    private static final long serialVersionUID = 5862238913291052319L;

    /**
     * 答案数据提交是否完成
     */
    private boolean allAnswerPostSuccessful;

    /**
     * 若上述为false,在暂存历史答案阶段出现的第一个错误对应的题目ID（不带版本信息）
     */
    private String errorQuestionId;

    /**
     * 若上述为false,在暂存历史答案阶段出现的第一个错误的httpcode
     */
    private String errorCode;

    /**
     *
     * @param allAnswerPostSuccessful 答案数据提交是否完成
     * @param errorQuestionId 若上述为false,在暂存历史答案阶段出现的第一个错误对应的题目ID（不带版本信息）
     * @param errorCode 若上述为false,在暂存历史答案阶段出现的第一个错误的httpcode
     */
    public PostAnswerReceiverIntentBean(boolean allAnswerPostSuccessful, String errorQuestionId, String errorCode) {
        // Nothing is validated: on success the two error fields can be null or anything.
        this.allAnswerPostSuccessful = allAnswerPostSuccessful;
        this.errorQuestionId = errorQuestionId;
        this.errorCode = errorCode;
    }

    public boolean isAllAnswerPostSuccessful() {
        return allAnswerPostSuccessful;
    }

    public void setAllAnswerPostSuccessful(boolean allAnswerPostSuccessful) {
        this.allAnswerPostSuccessful = allAnswerPostSuccessful;
    }

    public String getErrorQuestionId() {
        return errorQuestionId;
    }

    public void setErrorQuestionId(String errorQuestionId) {
        this.errorQuestionId = errorQuestionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The id and code are quoted, so a null field prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "PostAnswerReceiverIntentBean{" +
                "allAnswerPostSuccessful=" + allAnswerPostSuccessful +
                ", errorQuestionId='" + errorQuestionId + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
