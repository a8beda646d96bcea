/*
 * Holds one quiz whose fields are all set once in the constructor. Null option, answer and
 * sub-quiz lists become empty lists, so callers can call size, isEmpty or iterate without null
 * checks. The getters return the stored lists themselves rather than copies, so changes made
 * through them show in the quiz. isGroup and isSingleChoice read the type's key, so both need a
 * non-null quiz type.
 */
package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A quiz: its id, kind, content, options (choices), standard answers (one a blank; the letters of a choice), the
 * explanation and, for a group, its quizzes.
 */
public class Quiz implements Serializable {

    private final String mId;
    private final QuizType mQuizType;
    private final String mContent;
    private final List<String> mOptions;
    private final List<String> mAnswers;
    private final String mExplanation;
    private final List<Quiz> mSubQuizzes;

    public Quiz(String id, QuizType quizType, String content, List<String> options, List<String> answers,
            String explanation, List<Quiz> subQuizzes) {
        mId = id;
        mQuizType = quizType;
        mContent = content;
        // An empty list here lets getAnswers().isEmpty() and getSubQuizzes().size() work on
        // quizzes built with null lists.
        mOptions = options == null ? new ArrayList<>() : options;
        mAnswers = answers == null ? new ArrayList<>() : answers;
        mExplanation = explanation;
        mSubQuizzes = subQuizzes == null ? new ArrayList<>() : subQuizzes;
    }

    public String getId() {
        return mId;
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public String getContent() {
        return mContent;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    public List<String> getAnswers() {
        return mAnswers;
    }

    public String getExplanation() {
        return mExplanation;
    }

    public List<Quiz> getSubQuizzes() {
        return mSubQuizzes;
    }

    public boolean isGroup() {
        return mQuizType.getTypeKey() == QuizTypeKey.GROUP;
    }

    public boolean isSingleChoice() {
        return mQuizType.getTypeKey() == QuizTypeKey.SINGLE;
    }
}
