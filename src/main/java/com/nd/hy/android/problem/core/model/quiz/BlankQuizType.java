/*
 * Judges a blank quiz by its sub-answers, one per blank, instead of by the answer's own content as
 * the base type does.
 */
package com.nd.hy.android.problem.core.model.quiz;

import android.text.TextUtils;

import com.nd.hy.android.problem.core.model.answer.Answer;

/**
 * A fill-in quiz: done once every blank is filled.
 */
public class BlankQuizType extends QuizType {

    public BlankQuizType() {
        super(QuizTypeKey.BLANK);
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        // With no blanks the loop below would pass vacuously, so zero blanks counts as not done.
        if (userAnswer == null || userAnswer.getSubAnswerCount() == 0) {
            return false;
        }
        for (Answer blank : userAnswer.getSubAnswers()) {
            if (TextUtils.isEmpty(blank.getContentTrimStr())) {
                return false;
            }
        }
        return true;
    }
}
