/*
 * Callback handed the QuizDataConfig whose answer changed; it is Serializable so a config holding
 * it can be serialized.
 */
package com.nd.slp.student.exam.quiz;

import java.io.Serializable;

/**
 * 答案数据变化监听
 */
public interface IQuizAnswerChangeListener extends Serializable {
    void onAnswerChange(QuizDataConfig config);
}
