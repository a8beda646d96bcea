package com.nd.hy.android.hightech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.ele.android.hightech.problem.manager.ExamDramaDirector;
import com.nd.ele.android.hightech.problem.manager.ExamPaperHelper;
import com.nd.ele.android.hightech.problem.view.quiz.ExamQuizViewFactory;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.config.ProblemFactoryConfig;
import com.nd.hy.android.problem.patterns.view.home.ProblemHomeActivity;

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

    /** Opens the exam on the problem frame, directed by the exam's director, from the config's start position. */
    public static void start(Context context, ExamConfig config) {
        Intent intent = new Intent(context, ProblemHomeActivity.class);
        intent.putExtra("PatternProvider.KEY_DATA_CONFIG", new ProblemDataConfig.DataConfigBuilder()
                .setDramaDirectorClass(ExamDramaDirector.class)
                .setProblemType(ExamPaperHelper.toProblemType(config.getExamType()))
                .build());
        intent.putExtra("PatternProvider.KEY_FACTORY_CONFIG", new ProblemFactoryConfig.FactoryConfigBuilder()
                .setQuizViewFactoryClass(ExamQuizViewFactory.class)
                .build());
        intent.putExtra("EXAM_CONFIG", config);
        intent.putExtra(ProblemHomeActivity.KEY_QUIZ_CURRENT_POSITION, config.getStartPosition());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
