package com.nd.hy.android.problem.core.model.quiz;

import android.text.TextUtils;

import com.nd.hy.android.problem.core.model.answer.Answer;

import java.io.Serializable;

/**
 * A quiz's kind and when its answer counts as done: by default, once it has content.
 */
public class QuizType implements Serializable {

    private final QuizTypeKey mTypeKey;

    public QuizType(QuizTypeKey typeKey) {
        mTypeKey = typeKey;
    }

    public QuizTypeKey getTypeKey() {
        return mTypeKey;
    }

    public boolean isDone(Answer userAnswer) {
        return userAnswer != null && !TextUtils.isEmpty(userAnswer.getContentTrimStr());
    }
}
