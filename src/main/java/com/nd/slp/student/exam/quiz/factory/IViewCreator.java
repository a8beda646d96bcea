/*
 * Contract for objects that append one part of a quiz into a parent; AQuizFactory uses the
 * four-argument form only for the analysis part.
 */
package com.nd.slp.student.exam.quiz.factory;

import android.view.ViewGroup;

import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.quiz.QuizDataConfig;

/**
 * 创建题目视图接口
 */
public interface IViewCreator {

    /**
     * 创建题目视图
     */
    void createView(ViewGroup parent, QuizDataConfig quizDataConfig);

    void createView(ViewGroup container, QuizDataConfig quizDataConfig, ExamMarkInfo mExamMarkInfo, int subItem);

    void destroy();
}
