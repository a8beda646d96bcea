/*
 * Judges a fill-in-the-blank answer complete when its attachment counts as done or when every
 * blank holds non-empty text.
 */
package com.nd.ele.android.hightech.problem.manager.quiztype;

import android.text.TextUtils;

import com.nd.ele.android.hightech.problem.manager.AnswerDoneChecker;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.BlankQuizType;

import java.util.List;

/**
 * 考试填空题型
 */

public class ExamBlankQuizType extends BlankQuizType {
    @Override
    public boolean isDone(Answer userAnswer) {
        boolean done = false;
        if (userAnswer != null) {
            if (AnswerDoneChecker.isAttachmentDone(userAnswer)) {
                done = true;
            } else {
                List<Answer> subAnswers = userAnswer.getSubAnswers();
                // A null or empty sub-answer list means not done.
                if (subAnswers == null || subAnswers.isEmpty()) {
                    done = false;
                } else {
                    int doneCount = 0;
                    for (Answer subAnswer : subAnswers) {
                        if (!TextUtils.isEmpty(subAnswer.getContentTrimStr())) {
                            ++doneCount;
                        }
                    }
                    // Sub-answers whose trimmed content is empty do not count; with three blanks
                    // and two filled, 2 differs from 3 and the answer is not done.
                    done = doneCount == userAnswer.getSubAnswerCount();
                }
            }
        }
        return done;
    }
}
