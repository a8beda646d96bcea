/*
 * Drives one exam session inside the problem framework. launch takes the ExamConfig from the
 * bundle, onCreate and onStart prepare the paper and load earlier answers by exam type, and
 * onEvent routes named events to handlers that save, submit or mark answers. Each handler wraps a
 * helper Observable and maps its result to the next event to emit, or to null when nothing
 * follows. launch must run first, since every later callback reads mExamConfig.
 */
package com.nd.ele.android.hightech.problem.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.ele.android.hightech.problem.common.ExamType;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.problem.core.event.CommonEvent;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.director.BaseDramaDirector;
import com.nd.hy.android.problem.core.utils.BundleBuilder;

import rx.Observable;
import rx.functions.Func1;

/**
 *  试卷调度器
 */
public class ExamDramaDirector extends BaseDramaDirector {

    /**
     * Set once in launch and read by every later callback; null until launch has run.
     */
    private ExamConfig mExamConfig;

    /**
     * Fails fast with IllegalArgumentException when the bundle or its "EXAM_CONFIG" entry is
     * missing, then hands the config and the whole bundle to the session manager.
     */
    @Override
    public void launch(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("bundle is null. bundle must not be null!");
        }
        mExamConfig = (ExamConfig) bundle.getSerializable("EXAM_CONFIG");
        if (mExamConfig == null) {
            throw new IllegalArgumentException("mExamConfig is null. mExamConfig must not be null!");
        }
        ExamSessionManager.getInstance().init(mExamConfig, bundle);
    }

    @Override public void onSaveInstanceState(Bundle bundle) {
        // The session manager writes its state into the same bundle after the base class has
        // written its own.
        super.onSaveInstanceState(bundle);
        ExamSessionManager.getInstance().saveInstanceState(bundle);
    }

    @NonNull @Override
    public Observable<ProblemEvent> onEvent(ProblemContext context, ProblemEvent event) {
        // The base class result stays in place for unlisted names; a listed name replaces it.
        Observable<ProblemEvent> result = super.onEvent(context, event);
        switch (event.getName()) {
            case "problem.core.ON_PREPARE_QUIZ":
                // A missing position defaults to -1 here, while the other cases call getInt
                // without a default, which yields 0 for a missing key.
                int pos = event.getData().getInt("problem.core.QUIZ_POSITION", -1);
                result = onHandlePrepareQuiz(context, pos);
                break;
            case "problem.ON_UPDATE_ANSWER":
                result = onHandleSaveSingleAnswerToDb(context, event.getData().getInt("problem.core.QUIZ_POSITION"));
                break;
            case "hts.ON_SAVE_ANSWER_BY_EXIT":
                // Both save paths run the same save and differ only in the event emitted on
                // success: exit leads to "hts.ON_SAVE_ANSWER_READY_BY_EXIT", submit to
                // "hts.ON_TRY_SUBMIT".
                result = onHandleSaveAnswerToRemote(context, "hts.ON_SAVE_ANSWER_READY_BY_EXIT");
                break;
            case "hts.ON_SAVE_ANSWER_BY_SUBMIT":
                result = onHandleSaveAnswerToRemote(context, "hts.ON_TRY_SUBMIT");
                break;
            case "hts.ON_SUBMIT":
                result = onHandleSubmit(context);
                break;
            case "hts.ON_UPDATE_MARK_STATUE":
                result = onHandleUpdateMark(context, event.getData().getInt("problem.core.QUIZ_POSITION"));
                break;
            default:
                break;
        }
        // Guarantees callers a non-null Observable even when a handler or the base class returned
        // null.
        if (result == null) {
            result = Observable.just(null);
        }
        return result;
    }

    @Override protected Observable<Boolean> onCreate(ProblemContext context) {
        ExamSessionManager.getInstance().start();
        ExamPaperHelper.initContext(context, mExamConfig);
        // Only the normal response type prepares the exam; other types report success at once.
        if (context.isNormalResponseType()) {
            return ExamPaperHelper.prepareExam(mExamConfig);
        }
        return Observable.just(true);
    }

    @Override protected Observable<Integer> onStart(ProblemContext context) {
        // Continue and review modes load saved answers, the two analysis modes load analysis
        // answers, and normal response emits 0; for example, a type-5 config takes the first
        // branch.
        if (mExamConfig.getExamType() == ExamType.CONTINUE_RESPONSE
                || mExamConfig.getExamType() == ExamType.REVIEW_RESPONSE) {
            return AnswerDoneChecker.loadContinueAnswers(context, mExamConfig);
        } else if (ExamType.isAnalyse(mExamConfig.getExamType())) {
            return AnswerDoneChecker.loadAnalyseAnswers(context, mExamConfig);
        } else {
            return Observable.just(0);
        }
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext context, int quizPosition) {
        // The requested position is not passed on; the helper is always asked with 0.
        return ExamPrepareHelper.prepareQuiz(context, mExamConfig, 0);
    }

    @Override
    protected Observable<ProblemEvent> onHandlePrepareQuiz(final ProblemContext context, final int quizPosition) {
        final Observable<Boolean> observable = onPrepareQuiz(context, quizPosition);
        if (observable != null) {
            return observable.map(new Func1<Boolean, ProblemEvent>() {
                @Override public ProblemEvent call(Boolean result) {
                    ProblemEvent e = null;
                    // A true result sets problem status 3 and emits the ready event; false leaves
                    // the status as it was and emits null.
                    if (result) {
                        // 准备试题完成，更新试卷状态
                        context.setProblemStatus(3);
                        // 获取新试题的位置
                        int startPosition;
                        // Normal response asks the helper where to start, while other types reuse
                        // the requested position, which is -1 if the event carried none.
                        if (context.isNormalResponseType()) {
                            startPosition = ExamPaperHelper.getStartPosition(context);
                        } else {
                            startPosition = quizPosition;
                        }
                        // 发送通知事件
                        e = QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", startPosition);
                    }
                    return e;
                }
            });
        } else {
            return Observable.just(null);
        }
    }

    @Override
    protected Observable<ProblemEvent> onHandleQuizDone(ProblemContext context, final int quizPosition) {
        // A negative position skips the save and emits a null event.
        if (quizPosition < 0) {
            return Observable.just(null);
        }
        final Observable<Boolean> observable = onQuizDone(context, quizPosition);
        if (observable != null) {
            return observable.map(new Func1<Boolean, ProblemEvent>() {
                @Override public ProblemEvent call(Boolean result) {
                    ProblemEvent e = null;
                    if (result) {
                        // 发送通知事件
                        e = QuizEvent.create("problem.core.ON_QUIZ_DONE_READY", quizPosition);
                    }
                    return e;
                }
            });
        } else {
            return Observable.just(null);
        }
    }

    @Override protected Observable<Boolean> onQuizDone(ProblemContext context, int quizPosition) {
        // Saves all answers, not only the one at quizPosition.
        return ExamAnswerStore.saveAnswers(context, mExamConfig);
    }

    private Observable<ProblemEvent> onHandleSaveSingleAnswerToDb(ProblemContext context,
                                                       int quizPosition) {
        // The save result is dropped, so this path never emits a follow-up event.
        return ExamAnswerStore.saveAnswerToDb(context, mExamConfig, quizPosition)
                .map(result -> null);
    }


    private Observable<ProblemEvent> onHandleSaveAnswerToRemote(ProblemContext context, String
                                                     successEvent) {
        return ExamAnswerStore.saveAnswers(context, mExamConfig)
                .map((Boolean result) ->
                        (result && successEvent != null)
                                ? CommonEvent.create(successEvent)
                                : null);
    }

    private Observable<ProblemEvent> onHandleSubmit(ProblemContext context) {
        // A non-null UserExam is passed on under "USER_EXAM" in an "hts.ON_SUBMIT_READY" event; a
        // null result emits nothing.
        return ExamPaperHelper.submit(context, mExamConfig)
                .map((UserExam result) -> (result != null)
                        ? CommonEvent.create("hts.ON_SUBMIT_READY",
                        BundleBuilder.create()
                                .put("USER_EXAM", result)
                                .build())
                        : null);
    }


    private Observable<ProblemEvent> onHandleUpdateMark(ProblemContext context, int quizPosition) {
        // As with the single-answer save, the result is dropped and a null event is emitted.
        return ExamAnswerStore.updateMark(context, mExamConfig, quizPosition)
                .map(result -> null);
    }
}
