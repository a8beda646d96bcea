package com.nd.hy.android.hightech;

import android.content.Context;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;

/**
 * Opens the analysis of an exam handed in.
 */
public final class ExamNavigator {

    private ExamNavigator() {
    }

    /**
     * @param examType      3: the analysis of a marked exam, 5: the answers of an exam not marked yet
     * @param startPosition the question shown first
     */
    public static ExamConfig createConfig(ExamDetail examDetail, int examType, int startPosition) {
        return ExamLauncher.builder(examDetail, examType).setStartPosition(startPosition).build();
    }

    /** The analysis opens on the problem frame, as answering does. */
    public static void startAnalysis(Context context, ExamConfig config) {
        ExamLauncher.start(context, config);
    }

    public static void startMarkedAnalysis(Context context, ExamConfig config) {
        startAnalysis(context, config);
    }
}
