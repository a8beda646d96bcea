/*
 * Supplies ChoiceAnswerView and ObjectAnalyseView on top of the base QuestionView; FactoryManager
 * picks it for type codes 10 and 15.
 */
package com.nd.slp.student.exam.quiz.factory;

import com.nd.slp.student.exam.quiz.factory.analyse.ObjectAnalyseView;
import com.nd.slp.student.exam.quiz.factory.answer.ChoiceAnswerView;

/**
 * 单选题/多选题的
 *
 */
public class ChoiceQuizFactory extends AQuizFactory {

    @Override
    IViewCreator instanceAnswerViewCreator() {
        return new ChoiceAnswerView();
    }

    @Override
    IViewCreator instanceAnalyseViewCreator() {
        return new ObjectAnalyseView();
    }
}
