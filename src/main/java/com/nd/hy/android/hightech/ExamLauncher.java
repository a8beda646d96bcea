package com.nd.hy.android.hightech;

import android.content.Context;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;

/**
 * Starts answering an exam.
 */
public final class ExamLauncher {

    private ExamLauncher() {
    }

    /**
     * @param examType        1: a new exam, 2: an exam continued
     * @param submitByAllDone whether the exam is handed in once every question is answered (the term test)
     */
    public static ExamConfig buildParams(ExamDetail examDetail, int examType, boolean submitByAllDone) {
        return builder(examDetail, examType).setSubmitByAllDone(submitByAllDone).build();
    }

    /** An exam's config of the detail's exam, session and paper. */
    static ExamConfig.ExamConfigBuilder builder(ExamDetail examDetail, int examType) {
        return new ExamConfig.ExamConfigBuilder()
                .setExamId(examDetail.getExamId())
                .setSessionId(examDetail.getSessionId())
                .setPaperParts(examDetail.getUserExamData() == null || examDetail.getUserExamData().getPaper() == null
                        ? null : examDetail.getUserExamData().getPaper().getPaperParts())
                .setExamType(examType);
    }

    /** Answering runs on the problem frame (ProblemHomeActivity), which is not in the build. */
    public static void start(Context context, ExamConfig config) {
        LogUtil.e("exam %1$s, session %2$s: the problem frame is not in the build", config.getExamId(),
                config.getSessionId());
    }
}
