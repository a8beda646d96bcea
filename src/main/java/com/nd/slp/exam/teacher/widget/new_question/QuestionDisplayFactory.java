/*
 * Maps an integer question type to the matching BaseQuestionDisplay subclass through one shared,
 * lazily created factory instance. The factory holds no state, so each create call builds a fresh
 * display object from the caller's question, marking and config data.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;

public class QuestionDisplayFactory {

    private static QuestionDisplayFactory sQuestionDisplayFactory;

    private QuestionDisplayFactory() {
    }

    public static QuestionDisplayFactory instance() {
        // The check inside the lock stops two threads that both saw null from each creating an
        // instance; the outer check skips locking once the instance exists.
        if (sQuestionDisplayFactory == null) {
            synchronized (QuestionDisplayFactory.class) {
                if (sQuestionDisplayFactory == null) {
                    sQuestionDisplayFactory = new QuestionDisplayFactory();
                }
            }
        }
        return sQuestionDisplayFactory;
    }

    public BaseQuestionDisplay create(QuestionAndMarkInfo questionInfo, int displayMode, ExamMarkInfo markInfo, QuestionDisplayConfig displayConfig) {
        BaseQuestionDisplay questionDisplay;
        // Two type values share the spoken display, and any value not listed falls to
        // ObjectiveQuestionDisplay, so create never returns null. Only the subjective and complex
        // displays receive markInfo; the others are built without it.
        switch (displayMode) {
            case 25:     //主观题
                questionDisplay = new SubjectiveQuestionDisplay(questionInfo, markInfo, displayConfig);
                break;
            case 50:     //复合题
                questionDisplay = new ComplexQuestionDisplay(questionInfo, markInfo, displayConfig);
                break;
            case 469:    //口语题
            case 35:     //口语题
                questionDisplay = new SpokenQuestionDisplay(questionInfo, displayConfig);
                break;
            case 20:     //填空题
                questionDisplay = new CompletionQuestionDisplay(questionInfo, displayConfig);
                break;
            case 30:     //判断题
                questionDisplay = new JudgmentQuestionDisplay(questionInfo, displayConfig);
                break;
            default:
                questionDisplay = new ObjectiveQuestionDisplay(questionInfo, displayConfig);
                break;
        }

        return questionDisplay;
    }

}
