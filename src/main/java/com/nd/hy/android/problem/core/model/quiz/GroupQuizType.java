package com.nd.hy.android.problem.core.model.quiz;

import com.nd.hy.android.problem.core.model.answer.Answer;

/**
 * A quiz of several quizzes: done once each of them is.
 */
public class GroupQuizType extends QuizType {

    public GroupQuizType() {
        super(QuizTypeKey.GROUP);
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }
        for (Answer subAnswer : userAnswer.getSubAnswers()) {
            if (!subAnswer.isDone()) {
                return false;
            }
        }
        return true;
    }
}
