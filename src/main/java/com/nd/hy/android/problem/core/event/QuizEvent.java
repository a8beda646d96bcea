/*
 * Builds a quiz-scoped event whose bundle holds only the quiz position under that key, with no
 * range check on the position.
 */
package com.nd.hy.android.problem.core.event;

import com.nd.hy.android.problem.core.args.ProblemArguments;

/**
 * An event of one quiz: its position under "problem.core.QUIZ_POSITION".
 */
public class QuizEvent extends ProblemEvent {

    private QuizEvent(String name, int quizPosition) {
        super(name, ProblemArguments.obtain().putInt("problem.core.QUIZ_POSITION", quizPosition).build());
    }

    public static ProblemEvent create(String name, int quizPosition) {
        return new QuizEvent(name, quizPosition);
    }
}
