/*
 * Base fragment for answering one question: it times how long the question stays visible and, when
 * the fragment pauses, sends the question's current answer with that time added. onResumeFragment
 * records the start time; submitAnswer reads the current exam paper's exam and session ids, adds
 * the elapsed milliseconds to the answer, and puts it to the server. The stored callback hears
 * success or error, and hears success at once when there is nothing to send.
 */
package com.nd.slp.student.qom;

import android.app.Activity;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.slp.student.qom.base.FragmentLifecycle;
import com.nd.slp.student.qom.datastore.BaseSubscriber;
import com.nd.slp.student.qom.doexam.ExamAction;
import com.nd.slp.student.qom.doexam.ExamPaper;
import com.nd.slp.student.qom.model.SubmitAnswer;
import com.nd.slp.student.qom.network.QualityService;
import com.nd.slp.student.qom.question.BaseAnswer;
import com.nd.slp.student.qom.question.BaseQuestion;
import com.nd.slp.student.qom.question.ConditionAnswer;
import com.nd.slp.student.qom.question.EmotionAnswer;
import com.nd.slp.student.qom.question.SeqRememberAnswer;
import com.nd.slp.student.qom.question.SingleChoiceAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题Fragment基类
 */
public abstract class BaseDoQuestionFragment extends BaseFragment implements FragmentLifecycle {

    protected static final String KEY_QUESTION_MODEL = "key_question_model";

    /**
     * Reset on every resume; each submit measures elapsed time from this value.
     */
    private long startQuestionTime;
    // 题model
    private BaseQuestion baseQuestion;

    /**
     * Stays set after submitAnswer(callback), so later pause-triggered submits also report to it.
     */
    private ISubmitAnswerCallBack iSubmitAnswerCallBack;

    @Override
    public void onPauseFragment(Activity activity) {
        Log.d(getClass().getSimpleName(), this + " onPauseFragment()");
        submitAnswer();
    }

    /**
     * 提交答案
     */
    protected void submitAnswer() {
        // Elapsed time is taken before any checks, e.g. resumed at 10,000 and submitted at 25,000
        // gives 15,000 ms.
        long millis = System.currentTimeMillis() - startQuestionTime;
        // With no question or no answer, nothing is sent but success is still reported so the
        // caller can continue.
        if (baseQuestion == null || baseQuestion.getSubmitAnswer() == null) {
            if (iSubmitAnswerCallBack != null) {
                iSubmitAnswerCallBack.onSuccess();
            }
            return;
        }
        Log.d(getClass().getSimpleName(), "做题答案不可见时候提交答案");
        ExamPaper examPaper = ExamAction.getInstance().getExamPaper();
        // Without a current exam paper there are no ids to send to, so this likewise reports
        // success and skips the request.
        if (examPaper == null) {
            if (iSubmitAnswerCallBack != null) {
                iSubmitAnswerCallBack.onSuccess();
            }
            return;
        }
        String examId = examPaper.getExamId();
        String sessionId = examPaper.getSessionId();

        SubmitAnswer answer = new SubmitAnswer();

        answer.setQuestionId(baseQuestion.getId());

        BaseAnswer submitAnswer = baseQuestion.getSubmitAnswer();
        // Time accumulates across visits: an answer already holding 15,000 ms gains 8,000 more to
        // reach 23,000. Any other answer type is sent with its time unchanged.
        if (submitAnswer instanceof SingleChoiceAnswer) {
            SingleChoiceAnswer answer1 = (SingleChoiceAnswer) submitAnswer;
            answer1.setTime_consuming(answer1.getTime_consuming() + millis);
        } else if (submitAnswer instanceof EmotionAnswer) {
            EmotionAnswer answer1 = (EmotionAnswer) submitAnswer;
            answer1.setTime_consuming(answer1.getTime_consuming() + millis);
        } else if (submitAnswer instanceof ConditionAnswer) {
            ConditionAnswer answer1 = (ConditionAnswer) submitAnswer;
            answer1.setTime_consuming(answer1.getTime_consuming() + millis);
        } else if (submitAnswer instanceof SeqRememberAnswer) {
            SeqRememberAnswer answer1 = (SeqRememberAnswer) submitAnswer;
            answer1.setTime_consuming(answer1.getTime_consuming() + millis);
        }

        answer.setAnswer(baseQuestion.getSubmitAnswer());
        putAnswerToServer(examId, sessionId, answer);
    }

    /**
     * Stores the callback before submitting so the network result can reach it.
     */
    void submitAnswer(ISubmitAnswerCallBack iSubmitAnswerCallBack) {
        this.iSubmitAnswerCallBack = iSubmitAnswerCallBack;
        submitAnswer();
    }

    // Answers 上传单个答案处理
    private void putAnswerToServer(String examId, String sessionId, SubmitAnswer answer) {
        // The endpoint takes a list, so the single answer is wrapped in a one-element list.
        List<SubmitAnswer> list = new ArrayList<>();
        list.add(answer);
        RequestClient.ioToMainThread(RequestClient.buildService(getActivity(), QualityService.class)
                .putAnswer(examId, sessionId, list), new BaseSubscriber<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("putAnswerToServer", "提交答案失败。");
                // Failures are only logged and reported; no retry happens here.
                if (iSubmitAnswerCallBack != null) {
                    iSubmitAnswerCallBack.onError();
                }
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                Log.d("putAnswerToServer", "提交答案成功");

                if (iSubmitAnswerCallBack != null) {
                    iSubmitAnswerCallBack.onSuccess();
                }

            }
        });
    }

    @Override
    public void onResumeFragment(Activity activity) {
        Log.d(getClass().getSimpleName(), this + "onResumeFragment()");
        startQuestionTime = System.currentTimeMillis();
    }

    protected BaseQuestion getBaseQuestion() {
        return baseQuestion;
    }

    protected void setBaseQuestion(BaseQuestion baseQuestion) {
        // The question must be non-null, since its id is read for logging before it is stored.
        Log.d(getClass().getSimpleName(), this + " setBaseQuestion:" + baseQuestion.getId());
        this.baseQuestion = baseQuestion;
    }

    /**
     * Lets the caller act once a submit finishes, whether it was sent or skipped.
     */
    public interface ISubmitAnswerCallBack {
        void onSuccess();

        void onError();
    }

}
