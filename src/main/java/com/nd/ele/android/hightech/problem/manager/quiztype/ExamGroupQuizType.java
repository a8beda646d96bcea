/*
 * Decides whether a composite question is complete by sorting its sub-answers into subjective
 * (blank and brief) and objective ones and counting how many of each are done. A done attachment
 * relaxes the rule so that only the objective parts must be done.
 */
package com.nd.ele.android.hightech.problem.manager.quiztype;

import com.nd.ele.android.hightech.problem.manager.AnswerDoneChecker;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.GroupQuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * 考试组合题型
 */

@SuppressWarnings("ConstantConditions")
public class ExamGroupQuizType extends GroupQuizType {

    @Override
    public boolean isDone(Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }
        boolean isAttachmentDone = AnswerDoneChecker.isAttachmentDone(userAnswer);
        return isAllDone(userAnswer, isAttachmentDone);
    }

    private boolean isAllDone(Answer userAnswer, boolean isAttachmentDone) {
        if (userAnswer == null) {
            return false;
        }
        QuizType quizType = userAnswer.getQuizType();
        // An answer whose type is missing or not GROUP falls back to its own isDone.
        if (quizType == null || quizType.getTypeKey() != QuizTypeKey.GROUP) {
            return userAnswer.isDone();
        }

        int objectiveQuizCount = 0;
        int subjectiveQuizCount = 0;
        int objectiveQuizDoneCount = 0;
        int subjectiveQuizDoneCount = 0;
        for (int i = 0; i < userAnswer.getSubAnswerCount(); ++i) {
            Answer subUserAnswer = userAnswer.getSubAnswer(i);
            // Null sub-answers are skipped and count in neither group.
            if (subUserAnswer != null) {
                if (isContainSubject(subUserAnswer)) {
                    subjectiveQuizCount++;
                    if (subUserAnswer.isDone()) {
                        subjectiveQuizDoneCount++;
                    }
                } else {
                    objectiveQuizCount++;
                    if (subUserAnswer.isDone()) {
                        objectiveQuizDoneCount++;
                    }
                }
            }
        }
        // With three objective parts all done and one blank left empty, an attachment makes the
        // answer done, while without one the unfinished blank keeps it not done.
        if (isAttachmentDone) {
            return objectiveQuizCount == objectiveQuizDoneCount;
        } else {
            return objectiveQuizCount == objectiveQuizDoneCount &&
                    subjectiveQuizCount == subjectiveQuizDoneCount;
        }
    }

    /**
     * Only BLANK and BRIEF count as subjective; every other type key counts as objective.
     */
    private boolean isContainSubject(Answer subUserAnswer) {
        QuizTypeKey typeKey = subUserAnswer.getQuizType().getTypeKey();
        if (typeKey == QuizTypeKey.BLANK ||
                typeKey == QuizTypeKey.BRIEF) {
            return true;
        }
        return false;
    }
}
