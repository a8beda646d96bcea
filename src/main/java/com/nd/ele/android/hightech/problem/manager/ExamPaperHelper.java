package com.nd.ele.android.hightech.problem.manager;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.ele.android.hightech.problem.common.ExamType;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerHelper;
import com.nd.hy.android.problem.core.exception.ProblemException;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * The exam's paper in the problem frame: its type and questions, the question to start at, and its hand-in.
 */
public final class ExamPaperHelper {

    private ExamPaperHelper() {
    }

    /** Answering a new or continued exam, reviewing, or an analysis. */
    public static int toProblemType(int examType) {
        if (examType == ExamType.REVIEW_RESPONSE) {
            return ProblemContext.TYPE_REVIEW_RESPONSE;
        }
        return ExamType.isResponse(examType) ? ProblemContext.TYPE_RESPONSE : ProblemContext.TYPE_ALL_ANALYSE;
    }

    public static void initContext(ProblemContext context, ExamConfig examConfig) {
        context.setProblemType(toProblemType(examConfig.getExamType()));
        context.setQuizCount(ExamSessionManager.getInstance().getQuizIds().size());
    }

    /** An exam is answered in the session that the service created for the user. */
    public static Observable<Boolean> prepareExam(ExamConfig examConfig) {
        return Observable.fromCallable(() -> {
            if (examConfig.getSessionId() == null) {
                throw new ProblemException("exam " + examConfig.getExamId() + " has no session");
            }
            return true;
        });
    }

    /** The first question not answered yet, else the first. */
    public static int getStartPosition(ProblemContext context) {
        for (int i = 0; i < context.getQuizTotalCount(); i++) {
            if (!AnswerDoneChecker.isQuizDone(context, i)) {
                return i;
            }
        }
        return 0;
    }

    public static Observable<UserExam> submit(ProblemContext context, ExamConfig examConfig) {
        return ExamDataLayerHelper.INSTANCE.getProblemService().submit(examConfig.getExamId(), examConfig.getSessionId());
    }
}
