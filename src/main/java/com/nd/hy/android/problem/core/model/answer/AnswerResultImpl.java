package com.nd.hy.android.problem.core.model.answer;

import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * Whether a user's answer counts as done: a group's when all of its answers are, or (not done by all) any of them.
 */
public class AnswerResultImpl {

    public boolean isDone(Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }
        if (userAnswer.getQuizType() == null || userAnswer.getQuizType().getTypeKey() != QuizTypeKey.GROUP) {
            return userAnswer.isDone();
        }
        int doneCount = 0;
        for (Answer subAnswer : userAnswer.getSubAnswers()) {
            if (isDone(subAnswer)) {
                doneCount++;
            }
        }
        return isGroupDoneByAll() ? doneCount == userAnswer.getSubAnswerCount() : doneCount > 0;
    }

    protected boolean isGroupDoneByAll() {
        return false;
    }
}
