/*
 * Builds subjective-question views, SubjectAnswerView and SubjectAnalyseView over the base
 * QuestionView, and hands mark info and sub-item to the base so the analysis creator receives
 * them.
 */
package com.nd.slp.student.exam.quiz.factory;

import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.quiz.factory.analyse.SubjectAnalyseView;
import com.nd.slp.student.exam.quiz.factory.answer.SubjectAnswerView;

/**
 * 主观题类型获取工厂
 *
 */
public class SubjectQuizFactory extends AQuizFactory {


    public SubjectQuizFactory(ExamMarkInfo mExamMarkInfo, int subItem) {
        super(mExamMarkInfo, subItem);
    }

    @Override
    IViewCreator instanceAnswerViewCreator() {
        return new SubjectAnswerView();
    }

    @Override
    IViewCreator instanceAnalyseViewCreator() {
        return new SubjectAnalyseView();
    }
}
