/*
 * Picks one AQuizFactory subclass from a numeric question type at construction, then forwards quiz
 * building and lifecycle calls to it. Instances come only from newInstance, because the
 * constructor is private. The listener reaches only the spoken factory, and the mark info and
 * sub-item reach only the subject factory. A type with no case leaves factory null, which
 * createQuiz logs as unsupported and the lifecycle methods ignore.
 */
package com.nd.slp.student.exam.quiz.factory;

import android.view.ViewGroup;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.quiz.IQuizAnswerChangeListener;
import com.nd.slp.student.exam.quiz.QuizDataConfig;

/**
 * 题型工厂管理类
 */
public class FactoryManager {
    private final String TAG = getClass().getSimpleName();
    private AQuizFactory factory;

    private FactoryManager(int questionType, IQuizAnswerChangeListener listener, ExamMarkInfo examMarkInfo, int subItem) {
        // Codes 469 and 35 share the spoken factory; any code not listed, such as 40, matches no
        // case.
        switch (questionType) {
            case 10:
            case 15:
                factory = new ChoiceQuizFactory();
                break;
            case 30:
                factory = new JudgementQuizFactory();
                break;
            case 20:
                factory = new CompletionQuizFactory();
                break;
            case 25:
                factory = new SubjectQuizFactory(examMarkInfo, subItem);
                break;
            case 50:
                factory = new ComplexQuizFactory();
                break;
            case 469:
            case 35:
                factory = new SpokenQuizFactory(listener);
                break;

        }
    }

    public static FactoryManager newInstance(int questionType, IQuizAnswerChangeListener listener, ExamMarkInfo examMarkInfo, int subItem) {
        return new FactoryManager(questionType, listener, examMarkInfo, subItem);
    }

    public AQuizFactory getFactory() {
        return factory;
    }

    public void createQuiz(ViewGroup parent, QuizDataConfig quizDataConfig) {
        if (parent == null || quizDataConfig == null) {
            return;
        }
        // The type checked here comes from the config, not from the type the factory was chosen
        // with.
        int questionType = quizDataConfig.getQuestionType();
        if (questionType == -1) {
            Log.e(TAG, "question data exception, can't get question type!");
            return;
        }
        if (factory != null) {
            factory.createQuiz(parent, quizDataConfig);
        } else {
            Log.e(TAG, "question type " + questionType + " is not supported! ");
        }
    }


    /**
     * The Boolean is unboxed when forwarded, so it must not be null.
     */
    public void setUserVisibleHint(Boolean isVisibleToUser) {
        if (factory != null) {
            factory.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void destroy() {
        if (factory != null) {
            factory.destroy();
        }
    }
}
