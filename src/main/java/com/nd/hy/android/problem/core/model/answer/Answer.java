/*
 * Builds an answer tree that mirrors the quiz: a group gets one child answer per sub-quiz, built
 * the same way, and a blank quiz gets one empty child per expected answer. The tree's shape is
 * fixed at construction. Whether the answer counts as done is left to its quiz type, and callers
 * raise and clear the change flag around saving.
 */
package com.nd.hy.android.problem.core.model.answer;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's answer to a quiz: its content (a choice's letters, a brief answer's words), one sub-answer a blank or a
 * group's quiz, the images attached, the seconds spent and whether it changed since it was saved.
 */
public class Answer implements Serializable {

    private final QuizType mQuizType;
    private final List<Answer> mSubAnswers = new ArrayList<>();
    private final List<String> mAttachments = new ArrayList<>();
    private String mContent;
    private long mCostSecond;
    private boolean mDataChanged;

    public Answer(Quiz quiz) {
        mQuizType = quiz == null ? null : quiz.getQuizType();
        // A null quiz gives a bare answer with no type and no children; blank slots are built this
        // way.
        if (quiz == null) {
            return;
        }
        if (quiz.isGroup()) {
            for (Quiz subQuiz : quiz.getSubQuizzes()) {
                mSubAnswers.add(new Answer(subQuiz));
            }
        } else if (mQuizType.getTypeKey() == QuizTypeKey.BLANK) {
            for (int i = 0; i < quiz.getAnswers().size(); i++) {
                // Blank slots have no type, so their isDone is always false. For example, a blank
                // quiz with 3 answers gets 3 such slots.
                mSubAnswers.add(new Answer(null));
            }
        }
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContentTrimStr() {
        return mContent == null ? "" : mContent.trim();
    }

    public List<Answer> getSubAnswers() {
        return mSubAnswers;
    }

    public int getSubAnswerCount() {
        return mSubAnswers.size();
    }

    public Answer getSubAnswer(int index) {
        // An out-of-range index gives null rather than throwing.
        return index >= 0 && index < mSubAnswers.size() ? mSubAnswers.get(index) : null;
    }

    public List<String> getAttachments() {
        return mAttachments;
    }

    public boolean isDone() {
        return mQuizType != null && mQuizType.isDone(this);
    }

    public long getCostSecond() {
        return mCostSecond;
    }

    public void setCostSecond(long costSecond) {
        mCostSecond = costSecond;
    }

    public void updateDataChange() {
        mDataChanged = true;
    }

    public boolean isDataChanged() {
        return mDataChanged;
    }

    public void clearDataChange() {
        mDataChanged = false;
    }
}
