/*
 * Base for fragments that show one exam question. It times how long the question stays on screen
 * and, when the fragment is paused or a caller asks, adds that time to the question's answer and
 * sends the answer to the exam service. onResumeFragment starts the clock, and submitAnswer reads
 * the clock and restarts it. putAnswerToServer then posts the single answer for the current
 * paper's exam and session and reports the outcome to a stored callback. The question comes from
 * subclasses through setBaseQuestion, and the paper comes from the shared ExamAction instance,
 * which is read at submission time.
 */
package com.nd.slp.student.qualityexam;

import android.app.Activity;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.slp.student.qualityexam.base.FragmentLifecycle;
import com.nd.slp.student.qualityexam.datastore.BaseSubscriber;
import com.nd.slp.student.qualityexam.doexam.ExamAction;
import com.nd.slp.student.qualityexam.doexam.ExamPaper;
import com.nd.slp.student.qualityexam.model.SubmitAnswer;
import com.nd.slp.student.qualityexam.network.QualityService;
import com.nd.slp.student.qualityexam.question.BaseAnswer;
import com.nd.slp.student.qualityexam.question.BaseQuestion;
import com.nd.slp.student.qualityexam.question.ConditionAnswer;
import com.nd.slp.student.qualityexam.question.EmotionAnswer;
import com.nd.slp.student.qualityexam.question.SeqRememberAnswer;
import com.nd.slp.student.qualityexam.question.SingleChoiceAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentLifecycle so a host can signal pause and resume. Each pause submits whatever
 * answer the question holds at that moment, so leaving the page both times the answer and saves
 * it.
 */
public abstract class BaseDoQuestionFragment extends BaseFragment implements FragmentLifecycle {
    protected static final String KEY_QUESTION_MODEL = "key_question_model";
    /**
     * Stays null until a subclass calls setBaseQuestion. While it is null, submissions skip the
     * network and report success.
     */
    private BaseQuestion baseQuestion;
    /**
     * Set on every resume and on every submission; submitAnswer measures from this point.
     */
    private long startQuestionTime;
    /**
     * Set only through submitAnswer(callback) and never cleared. Once set, it also receives the
     * results of later submissions triggered by onPauseFragment.
     */
    private ISubmitAnswerCallBack iSubmitAnswerCallBack;

    @Override
    public void onPauseFragment(Activity activity) {
        Log.d(getClass().getSimpleName(), this + " onPauseFragment()");
        submitAnswer();
    }

    /**
     * Each early return still calls onSuccess, so a caller waiting on the callback goes on when
     * there is nothing to send or no paper is loaded. Example: resumed at 1000 ms and submitted at
     * 6000 ms, an answer already holding 3000 ms ends at 8000 ms, and the clock restarts at 6000.
     */
    protected void submitAnswer() {
        // Measured before any early return; the clock then restarts so no time is counted twice.
        long time_consuming = System.currentTimeMillis() - startQuestionTime;
        startQuestionTime = System.currentTimeMillis();
        if (baseQuestion == null || baseQuestion.getSubmitAnswer() == null) {
            if (iSubmitAnswerCallBack != null) {
                iSubmitAnswerCallBack.onSuccess();
            }
            return;
        }
        Log.d(getClass().getSimpleName(), "做题答案不可见时候提交答案");
        ExamPaper examPaper = ExamAction.getInstance().getExamPaper();
        if (examPaper == null) {
            if (iSubmitAnswerCallBack != null) {
                iSubmitAnswerCallBack.onSuccess();
            }
            return;
        }
        String examId = examPaper.getExamId();
        String sessionId = examPaper.getSessionId();
        SubmitAnswer submitAnswer = new SubmitAnswer();
        submitAnswer.setQuestionId(baseQuestion.getId());
        BaseAnswer mAnswer = baseQuestion.getSubmitAnswer();
        // Only these four answer types get the elapsed time added. Any other BaseAnswer subclass
        // is sent with its time left unchanged.
        if (mAnswer instanceof SingleChoiceAnswer) {
            SingleChoiceAnswer mSingleChoiceAnswer = (SingleChoiceAnswer) mAnswer;
            mSingleChoiceAnswer.setTime_consuming(
                    mSingleChoiceAnswer.getTime_consuming() + time_consuming);
        } else if (mAnswer instanceof EmotionAnswer) {
            EmotionAnswer mEmotionAnswer = (EmotionAnswer) mAnswer;
            mEmotionAnswer.setTime_consuming(
                    mEmotionAnswer.getTime_consuming() + time_consuming);
        } else if (mAnswer instanceof ConditionAnswer) {
            ConditionAnswer mConditionAnswer = (ConditionAnswer) mAnswer;
            mConditionAnswer.setTime_consuming(
                    mConditionAnswer.getTime_consuming() + time_consuming);
        } else if (mAnswer instanceof SeqRememberAnswer) {
            SeqRememberAnswer mSeqRememberAnswer = (SeqRememberAnswer) mAnswer;
            mSeqRememberAnswer.setTime_consuming(
                    mSeqRememberAnswer.getTime_consuming() + time_consuming);
        }

        submitAnswer.setAnswer(baseQuestion.getSubmitAnswer());
        // The request runs asynchronously, so this method returns before either callback method
        // fires.
        putAnswerToServer(examId, sessionId, submitAnswer);
    }

    /**
     * Package-private entry for callers that need to know when the save finished. The callback is
     * stored before submitting so that the asynchronous result can reach it.
     */
    void submitAnswer(ISubmitAnswerCallBack iSubmitAnswerCallBack) {
        this.iSubmitAnswerCallBack = iSubmitAnswerCallBack;
        submitAnswer();
    }

    /**
     * Wraps the one answer in a list because putAnswer takes a list. Success or failure reaches
     * the callback through the subscriber, not through a return value.
     */
    private void putAnswerToServer(String examId, String sessionId, SubmitAnswer submitAnswer) {
        final String TAG = "putAnswerToServer";
        List<SubmitAnswer> submitAnswers = new ArrayList<>();
        submitAnswers.add(submitAnswer);
        // ioToMainThread subscribes the BaseSubscriber to the putAnswer call. Both overrides below
        // call super first, so BaseSubscriber's own handling still runs before the callback.
        RequestClient.ioToMainThread(
                RequestClient.buildService(getActivity(), QualityService.class)
                        .putAnswer(examId, sessionId, submitAnswers), new BaseSubscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "提交答案失败。");
                        if(iSubmitAnswerCallBack != null){
                            iSubmitAnswerCallBack.onError();
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        Log.d(TAG, "提交答案成功");
                        if(iSubmitAnswerCallBack != null){
                            iSubmitAnswerCallBack.onSuccess();
                        }
                    }
                });
    }

    @Override
    public void onResumeFragment(Activity activity) {
        Log.d(getClass().getSimpleName(), this + "onResumeFragment()");
        // Restarting the clock here means time spent while paused is not counted. Only the spans
        // between a resume and the next submission add up.
        startQuestionTime = System.currentTimeMillis();
    }

    protected BaseQuestion getBaseQuestion() {
        return baseQuestion;
    }

    /**
     * baseQuestion.getId() is read before the assignment, so passing null throws a
     * NullPointerException and keeps the previous question.
     */
    protected void setBaseQuestion(BaseQuestion baseQuestion) {
        Log.d(getClass().getSimpleName(),
                this + " setBaseQuestion:" + baseQuestion.getId());
        this.baseQuestion = baseQuestion;
    }

    /**
     * Reports the result of one submission. onSuccess also fires when nothing was sent, and
     * onError fires only when the service call fails.
     */
    public interface ISubmitAnswerCallBack {
        void onSuccess();
        void onError();
    }
}
