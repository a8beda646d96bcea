package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A problem's state: its type (answering, reviewing or an analysis), its status, its quizzes (null until prepared)
 * and the user's answers.
 */
public class ProblemContext implements Serializable {

    public static final int TYPE_RESPONSE = 1;
    public static final int TYPE_REVIEW_RESPONSE = 2;
    public static final int TYPE_SINGLE_ANALYSE = 3;
    public static final int TYPE_ALL_ANALYSE = 4;

    private int mProblemType;
    private int mProblemStatus;
    private final List<Quiz> mQuizzes = new ArrayList<>();
    private final List<Answer> mUserAnswers = new ArrayList<>();

    public int getProblemType() {
        return mProblemType;
    }

    public void setProblemType(int problemType) {
        mProblemType = problemType;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    public void setProblemStatus(int problemStatus) {
        mProblemStatus = problemStatus;
    }

    public boolean isNormalResponseType() {
        return mProblemType == TYPE_RESPONSE;
    }

    public boolean isReviewResponseType() {
        return mProblemType == TYPE_REVIEW_RESPONSE;
    }

    public boolean isSingleAnalyseType() {
        return mProblemType == TYPE_SINGLE_ANALYSE;
    }

    /** Whether the quiz is answered (not analysed) here. */
    public boolean isResponseType(int quizPosition) {
        return isNormalResponseType() || isReviewResponseType();
    }

    /** Makes room for the quizzes to prepare; those there stay. */
    public synchronized void setQuizCount(int count) {
        while (mQuizzes.size() < count) {
            mQuizzes.add(null);
            mUserAnswers.add(null);
        }
        while (mQuizzes.size() > count) {
            mQuizzes.remove(mQuizzes.size() - 1);
            mUserAnswers.remove(mUserAnswers.size() - 1);
        }
    }

    public synchronized int getCurrentQuizCount() {
        return mQuizzes.size();
    }

    public int getQuizTotalCount() {
        return getCurrentQuizCount();
    }

    public synchronized void setQuiz(int position, Quiz quiz) {
        mQuizzes.set(position, quiz);
    }

    public synchronized Quiz getQuiz(int position) {
        return position >= 0 && position < mQuizzes.size() ? mQuizzes.get(position) : null;
    }

    /** The quiz, or (child 0 and up) one of its group's quizzes. */
    public Quiz getQuiz(int parentPosition, int childPosition) {
        Quiz quiz = getQuiz(parentPosition);
        if (quiz == null || childPosition < 0) {
            return quiz;
        }
        return childPosition < quiz.getSubQuizzes().size() ? quiz.getSubQuizzes().get(childPosition) : null;
    }

    public boolean isQuizReady(int position) {
        return getQuiz(position) != null;
    }

    public synchronized Answer getUserAnswer(int position) {
        return position >= 0 && position < mUserAnswers.size() ? mUserAnswers.get(position) : null;
    }

    public synchronized void setUserAnswer(int position, Answer answer) {
        mUserAnswers.set(position, answer);
    }

    /** The user's answer to a prepared quiz, created empty the first time; null for a quiz not prepared. */
    public synchronized Answer getUserAnswerIfNullCreate(int position) {
        Answer answer = getUserAnswer(position);
        if (answer == null && isQuizReady(position)) {
            answer = new Answer(getQuiz(position));
            mUserAnswers.set(position, answer);
        }
        return answer;
    }
}
