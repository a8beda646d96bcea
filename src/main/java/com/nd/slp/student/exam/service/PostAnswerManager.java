/*
 * Saves a changed exam answer to a local file and then starts ExamPostAnswerService to upload it,
 * or asks that service to resend every cached answer for an exam session. One process-wide
 * instance holds the application context. sendAnswer first normalises the answer bean in place:
 * blank slots become "", and cloze and attachment data are folded into it. It then writes the bean
 * and starts the service only if the write succeeded. sendAllAnswers skips the save and starts the
 * service with no answer id.
 */
package com.nd.slp.student.exam.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;

/**
 * 答案提交管理
 *
 */
public final class PostAnswerManager {
    private static final String TAG = "PostAnswerManager";

    /**
     * volatile is what lets the unlocked null check in getInstance see a fully constructed
     * instance.
     */
    private static volatile PostAnswerManager mInstance;

    private Context mContext;

    private PostAnswerManager(Context context) {
        // The application context is kept so that this process-wide object does not hold on to the
        // Activity or Service that first asked for it.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: only the first call's context is used, and context arguments on
     * later calls are ignored.
     */
    public static PostAnswerManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PostAnswerManager.class) {
                if (mInstance == null) {
                    mInstance = new PostAnswerManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送答案
     *
     * @param examId
     * @param examSessionId
     * @param answerBean    答案数据
     * @param questionNum   第几题(用于日志记录)
     */
    public synchronized void sendAnswer(String examId, String examSessionId, ExamAnswerBean answerBean, final int questionNum) {
        // Missing ids or a null bean return quietly, with no save, no report and no service start.
        if (TextUtils.isEmpty(examId) || TextUtils.isEmpty(examSessionId) || answerBean == null) {
            return;
        }

        // An answer that has not changed since its last successful save does nothing at all.
        if (answerBean.isAnswerChanged()) {
            //未作答的小空以""的形式提交
            for (int i = 0 ; i < answerBean.getSs().size() ; i++) {
                if (answerBean.getSs().get(i) == null) {
                    answerBean.getSs().set(i, "");
                }
            }

            //完形填空相关处理
            answerBean.setCompletionBeanList2Ss();

            //附件题相关处理
            answerBean.setAttachmentDataItemBean2Answer();

            //作答保存本地和提交服务器
            final CombinePostAnswerBean postAnswerBean = new CombinePostAnswerBean(examId, examSessionId, answerBean, answerBean.getQuestionBean());

            // The service is started only after the write succeeds, because the intent carries
            // only the exam, session and answer ids and not the answer data itself.
            boolean saveSuccessful = ExamOfflineAnswerManager.getInstance().writeAnswerFile(postAnswerBean);

            if (saveSuccessful) {
                ExamOfflineAnswerIntentBean intentBean = new ExamOfflineAnswerIntentBean(examId, examSessionId, answerBean.getId());
                startService(intentBean, questionNum);

                // The flag is cleared only on the success path. After a failed write it stays set,
                // so the next sendAnswer call for this bean repeats the whole save.
                answerBean.setAnswerChanged(false);
            } else {
                // On a failed write no service is started. The exam ids and questionNum (under the
                // key fakePosition) are reported instead.
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", "切换题目保存作答失败", null,"", map ->  {
                    map.put("examId", examId);
                    map.put("examSessionId", examSessionId);
                    map.put("fakePosition", questionNum);

                    return null;
                });
            }

        }

    }

    /**
     * 这个函数的实际作用：发送缓存的历史答案到服务端
     *
     */
    public void sendAllAnswers(String examId, String examSessionId) {
        if (TextUtils.isEmpty(examId) || TextUtils.isEmpty(examSessionId)) {
            return;
        }
        // A null answer id and a questionNum of -1 go to the same service as a single answer; here
        // they ask for all of the session's cached answers.
        ExamOfflineAnswerIntentBean intentBean = new ExamOfflineAnswerIntentBean(examId, examSessionId, null);
        startService(intentBean, -1);
    }

    /**
     * Each call puts the intent bean under OFFLINE_ANSWER_INTENT and the question number (boxed as
     * an Integer) under QUESTION_NUM, then starts the service. The service must read these same
     * keys.
     */
    private void startService(ExamOfflineAnswerIntentBean intentBean, int questionNum) {
        Intent intent = new Intent(mContext, ExamPostAnswerService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OFFLINE_ANSWER_INTENT", intentBean);
        bundle.putSerializable("QUESTION_NUM", questionNum);
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

}
