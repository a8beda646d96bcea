/*
 * Supplies JudgmentAnswerView and the shared ObjectAnalyseView over the base QuestionView;
 * FactoryManager picks it for type code 30.
 */
package com.nd.slp.student.exam.quiz.factory;

import com.nd.slp.student.exam.quiz.factory.analyse.ObjectAnalyseView;
import com.nd.slp.student.exam.quiz.factory.answer.JudgmentAnswerView;

/**
 * 判断题
 *
 */
public class JudgementQuizFactory extends AQuizFactory {

    @Override
    IViewCreator instanceAnswerViewCreator() {
        return new JudgmentAnswerView();
    }

    @Override
    IViewCreator instanceAnalyseViewCreator() {
        return new ObjectAnalyseView();
    }
}
