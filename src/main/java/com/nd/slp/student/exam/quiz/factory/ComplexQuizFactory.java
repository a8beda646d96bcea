/*
 * Returns null for answer and analysis, so type code 50 gets only the base QuestionView.
 */
package com.nd.slp.student.exam.quiz.factory;

/**
 * 题组相关的工厂
 *
 */
public class ComplexQuizFactory extends AQuizFactory {

    @Override
    IViewCreator instanceAnalyseViewCreator() {
        return null;
    }

    @Override
    IViewCreator instanceAnswerViewCreator() {
        return null;
    }
}
