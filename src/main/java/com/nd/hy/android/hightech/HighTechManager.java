package com.nd.hy.android.hightech;

import android.content.Context;

import com.nd.ele.android.hightech.data.service.HighTechDataService;
import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.ele.android.hightech.problem.common.ExamType;
import com.nd.hy.android.ele.exam.data.config.ExamDataConfig;
import com.nd.hy.android.ele.exam.data.service.ExamDataService;
import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerInjector;
import com.nd.hy.android.ele.exam.problem.inject.component.ExamProblemComponent;
import com.nd.hy.android.hightech.view.base.HighTechViewInjector;
import com.nd.hy.android.hightech.view.di.component.HighTechViewComponent;

import java.util.Arrays;

/**
 * The high-tech exam component's services: set up once the exam data config is there, for the exam screens and the
 * exam problems.
 */
public final class HighTechManager {

    private static final HighTechManager INSTANCE = new HighTechManager();

    private Context mContext;

    private HighTechManager() {
    }

    public static HighTechManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        ExamDataConfig config = ExamDataConfig.get();
        HighTechViewComponent.Instance.init(
                new HighTechViewInjector(new ExamDataService(config), new HighTechDataService(config)));
        ExamProblemComponent.Instance.init(new ExamDataLayerInjector(config));
    }

    public void release() {
        mContext = null;
    }

    public void startErrorAnalyse(String examId, String sessionId) {
        startErrorAnalyse(examId, sessionId, null);
    }

    /**
     * The analysis of an exam session's wrong answers (of the given comma-separated questions only, when given), on
     * the problem frame.
     */
    public void startErrorAnalyse(String examId, String sessionId, String quizIds) {
        ExamLauncher.start(mContext, new ExamConfig.ExamConfigBuilder()
                .setExamId(examId)
                .setSessionId(sessionId)
                .setQuizIdList(quizIds == null ? null : Arrays.asList(quizIds.split(",")))
                .setExamType(ExamType.ERROR_ANALYSE)
                .build());
    }
}
