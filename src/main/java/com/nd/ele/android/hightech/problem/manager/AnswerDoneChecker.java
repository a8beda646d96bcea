package com.nd.ele.android.hightech.problem.manager;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.ele.android.hightech.problem.common.ExamType;
import com.nd.ele.android.hightech.problem.manager.result.ExamAnswerResultImpl;
import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;
import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerHelper;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * When an exam's answer counts as done (images attached to it, or to one of a group's answers, count), and the
 * answers that a continued exam or an analysis starts from.
 */
public final class AnswerDoneChecker {

    private AnswerDoneChecker() {
    }

    public static boolean isAttachmentDone(Answer userAnswer) {
        return userAnswer != null && !userAnswer.getAttachments().isEmpty();
    }

    public static boolean isDone(Answer userAnswer) {
        if (isAttachmentDone(userAnswer)) {
            return true;
        }
        if (userAnswer != null) {
            for (Answer subAnswer : userAnswer.getSubAnswers()) {
                if (isAttachmentDone(subAnswer)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQuizDone(ProblemContext context, int position) {
        return new ExamAnswerResultImpl().isDone(context.getUserAnswer(position));
    }

    /** The session's answers so far; the exam starts at the first question. */
    public static Observable<Integer> loadContinueAnswers(ProblemContext context, ExamConfig examConfig) {
        ExamSessionManager session = ExamSessionManager.getInstance();
        return ExamDataLayerHelper.INSTANCE.getProblemService()
                .getAnswerResults(examConfig.getExamId(), examConfig.getSessionId(), session.getQuizIds())
                .map(answers -> {
                    session.putLoadedAnswers(answers);
                    return 0;
                });
    }

    /**
     * The session's answers and their results, from the config's start. The analysis of the errors with no
     * questions given takes those answered wrong or partly right.
     */
    public static Observable<Integer> loadAnalyseAnswers(ProblemContext context, ExamConfig examConfig) {
        ExamSessionManager session = ExamSessionManager.getInstance();
        boolean findErrors = examConfig.getExamType() == ExamType.ERROR_ANALYSE && session.getQuizIds().isEmpty();
        return ExamDataLayerHelper.INSTANCE.getProblemService()
                .getAnswerResults(examConfig.getExamId(), examConfig.getSessionId(), findErrors ? null : session.getQuizIds())
                .map(answers -> {
                    session.putLoadedAnswers(answers);
                    if (findErrors) {
                        List<String> wrong = new ArrayList<>();
                        for (AnswerResultInfo answer : answers) {
                            int result = AnswerStatusConverter.toAnswerResult(answer.getQuestionAnswerStatus());
                            if (result == AnswerStatusConverter.RESULT_WRONG || result == AnswerStatusConverter.RESULT_HALF_RIGHT) {
                                wrong.add(answer.getQuestionId());
                            }
                        }
                        session.setQuizIds(wrong);
                        context.setQuizCount(wrong.size());
                    }
                    return examConfig.getStartPosition();
                });
    }
}
