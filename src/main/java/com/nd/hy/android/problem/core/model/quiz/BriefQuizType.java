package com.nd.hy.android.problem.core.model.quiz;

/**
 * A quiz answered in words: done once it has content.
 */
public class BriefQuizType extends QuizType {

    public BriefQuizType() {
        super(QuizTypeKey.BRIEF);
    }
}
