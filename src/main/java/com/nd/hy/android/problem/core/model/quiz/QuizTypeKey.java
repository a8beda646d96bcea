package com.nd.hy.android.problem.core.model.quiz;

/**
 * The kinds of quiz the frame answers.
 */
public enum QuizTypeKey {
    SINGLE, MULTI, JUDGE, INDETERMINATE, BLANK, BRIEF, GROUP
}
