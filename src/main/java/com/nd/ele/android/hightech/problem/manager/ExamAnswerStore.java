/*
 * Works on the answers held in a ProblemContext, using ExamSessionManager to map each question
 * position to its quiz id. Answers are kept in the session one at a time, and marks are toggled
 * there. A whole set of answers is sent to the exam service when at least one of them has changed.
 * Each call returns an Observable, and the work happens when it is subscribed.
 */
package com.nd.ele.android.hightech.problem.manager;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;
import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerHelper;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The user's answers: kept on the device as they change, saved to the service (all of the session's, once one has
 * changed), and the questions marked.
 */
public final class ExamAnswerStore {

    private ExamAnswerStore() {
    }

    /**
     * The work runs inside fromCallable, so nothing is read or kept until subscription.
     */
    public static Observable<Boolean> saveAnswerToDb(ProblemContext context, ExamConfig examConfig, int quizPosition) {
        return Observable.fromCallable(() -> {
            Answer answer = context.getUserAnswer(quizPosition);
            String quizId = ExamSessionManager.getInstance().getQuizId(quizPosition);
            // With no answer yet, or no quiz id at that position, nothing is kept and the result
            // is false.
            if (answer == null || quizId == null) {
                return false;
            }
            ExamSessionManager.getInstance().keepAnswer(quizId, answer);
            return true;
        });
    }

    public static Observable<Boolean> saveAnswers(ProblemContext context, ExamConfig examConfig) {
        // Gathers every non-null answer, changed or not, so a single save carries the full set for
        // the session.
        List<AnswerResultInfo> answers = new ArrayList<>();
        List<Answer> changed = new ArrayList<>();
        for (int i = 0; i < context.getQuizTotalCount(); i++) {
            Answer answer = context.getUserAnswer(i);
            if (answer == null) {
                continue;
            }
            // Changed answers are tracked apart so that only their flags are cleared after the
            // save.
            if (answer.isDataChanged()) {
                changed.add(answer);
            }
            List<AnswerResultInfo.SubInfo> subInfos = new ArrayList<>();
            for (Answer subAnswer : answer.getSubAnswers()) {
                subInfos.add(new AnswerResultInfo.SubInfo(subAnswer.getContent()));
            }
            // Each entry carries the quiz id at its position, the answer's content, one SubInfo
            // per sub-answer and the attachments.
            answers.add(new AnswerResultInfo(ExamSessionManager.getInstance().getQuizId(i), answer.getContent(), subInfos,
                    answer.getAttachments()));
        }
        // With no changed answer, no request is made and true is emitted at once.
        if (changed.isEmpty()) {
            return Observable.just(true);
        }
        return ExamDataLayerHelper.INSTANCE.getProblemService()
                .saveAnswers(examConfig.getExamId(), examConfig.getSessionId(), answers)
                .map(saved -> {
                    // Flags are cleared only after the service replies, so a failed save leaves
                    // them set and a later call sends the answers again.
                    for (Answer answer : changed) {
                        answer.clearDataChange();
                    }
                    return true;
                });
    }

    public static Observable<Boolean> updateMark(ProblemContext context, ExamConfig examConfig, int quizPosition) {
        return Observable.fromCallable(() -> {
            String quizId = ExamSessionManager.getInstance().getQuizId(quizPosition);
            // A null quiz id gives false without touching any mark; otherwise the result is
            // whatever toggleMark returns.
            return quizId != null && ExamSessionManager.getInstance().toggleMark(quizId);
        });
    }
}
