/*
 * Pairs CompletionAnswerView with CompletionAnalyseView over the base QuestionView; FactoryManager
 * picks it for type code 20, which also gets the comment tag.
 */
package com.nd.slp.student.exam.quiz.factory;

import com.nd.slp.student.exam.quiz.factory.analyse.CompletionAnalyseView;
import com.nd.slp.student.exam.quiz.factory.answer.CompletionAnswerView;

/**
 * 填空题类型获取的工厂
 *
 */
public class CompletionQuizFactory extends AQuizFactory {

    @Override
    IViewCreator instanceAnswerViewCreator() {
        return new CompletionAnswerView();
    }

    @Override
    IViewCreator instanceAnalyseViewCreator() {
        return new CompletionAnalyseView();
    }
}
