/*
 * Maps a question type code to the display that draws its score standard, through one lazily
 * created shared factory.
 */
package com.nd.slp.exam.teacher.widget.new_scorestandard;

import com.nd.slp.exam.teacher.widget.new_question.QuestionAndMarkInfo;

public class ScoreStandardDisplayFactory {
    private static ScoreStandardDisplayFactory sScoreStandardDisplayFactory = null;

    private ScoreStandardDisplayFactory() {
    }

    public static ScoreStandardDisplayFactory instance() {
        // Checks before and inside the class lock, so calls after the first skip locking.
        if (sScoreStandardDisplayFactory == null) {
            synchronized (ScoreStandardDisplayFactory.class) {
                if (sScoreStandardDisplayFactory == null) {
                    sScoreStandardDisplayFactory = new ScoreStandardDisplayFactory();
                }
            }
        }
        return sScoreStandardDisplayFactory;
    }

    public BaseScoreStandardDisplay create(QuestionAndMarkInfo question, int type) {
        // Any code other than 20, 25 or 50, including unknown ones, falls back to the objective
        // display.
        switch (type) {
            case 20:
            case 25:
                return new SubjectiveScoreStandardDisplay(question);
            case 50:
                return new ComplexScoreStandardDisplay(question);
            default:
                return new ObjectiveScoreStandardDisplay(question);
        }
    }
}
