/*
 * A base for presenters that let a teacher collect an answer or cancel a collection. Each call
 * disables the collect button, marks the key of the question id and owner id as pending in
 * mCollectRequestMap, and sends the request through SlpTeacherNetBiz. On reply it updates the
 * ExamDataBiz collection cache, clears the pending flag and calls the subclass's collectSuccess or
 * collectFail. Subclasses use isStudentQuestionCollecting to check whether a request for a key is
 * still pending.
 */
package com.nd.slp.exam.teacher.presenter;

import android.text.TextUtils;

import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IQuestionAnswerCollectView;
import com.nd.slp.teacher.exam.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 用于展示综合题或简答题的"收藏答案"的功能
 */
public abstract class QuestionAnswerCollectPresenter<T extends IQuestionAnswerCollectView> extends BasePresenter<T> {

    /**
     * Maps a request key to true while its request is pending. The entry is set to false after the
     * reply, not removed.
     */
    private Map<String, Boolean> mCollectRequestMap;

    public QuestionAnswerCollectPresenter() {
        mCollectRequestMap = new HashMap<>();
    }

    protected void collectAnswer(final String type, final String answerText, final String schoolId, final String studentAns,
            final String ownTeacherId, final String sessionId, final String questionId) {
        // A null or empty session id does nothing: no request is sent and the button is not
        // disabled.
        if (!TextUtils.isEmpty(sessionId)) {
            getView().initCollectButtonEnable(false);
            // The key uses ownTeacherId; question "q1" with owner "t2" gives "q1&t2".
            final String requestKey = getRequestKey(questionId, ownTeacherId);
            mCollectRequestMap.put(requestKey, true);
            SlpTeacherNetBiz.addAnswerCollection(ownTeacherId, schoolId, answerText, sessionId, questionId, studentAns, type,
                    new IBizCallback<String, T>(getViewRef()) {
                        @Override
                        public void onSuccess(String data) {
                            // The cache is updated before collectSuccess, so getCollectionItemInfo
                            // returns the new collection item that the subclass receives.
                            ExamDataBiz.instance().addCollect(ownTeacherId, sessionId, questionId, type);
                            mCollectRequestMap.put(requestKey, false);
                            CollectionItemInfo collectionItemInfo = ExamDataBiz.instance().getCollectionItemInfo(questionId, sessionId);
                            collectSuccess(questionId, ownTeacherId, collectionItemInfo);
                            QuestionAnswerCollectPresenter.this.getView().showToast(R.string.slp_te_collect_success);
                        }

                        @Override
                        public void onFailure(int errType, String exceptionKey, String errMsg) {
                            super.onFailure(errType, exceptionKey, errMsg);
                            // For "FEP/EXAM_INVALID" the current paper in ExamDataBiz, if one is
                            // set, is marked disabled.
                            if (exceptionKey.equals("FEP/EXAM_INVALID") && ExamDataBiz.instance().getPaperInfo() != null) {
                                ExamDataBiz.instance().getPaperInfo().setIs_disabled(true);
                            }
                            mCollectRequestMap.put(requestKey, false);
                            // The pending flag is cleared before collectFail, so the subclass sees
                            // the request as finished.
                            collectFail(questionId, ownTeacherId);
                        }

                        @Override
                        protected int defaultErrorPrompt(String exceptionKey) {
                            // Chooses the invalid-exam prompt for "FEP/EXAM_INVALID" and the
                            // generic collect-failed prompt for every other key.
                            return  exceptionKey.equals("FEP/EXAM_INVALID") ?
                                    R.string.slp_te_exam_invalid : R.string.slp_te_collect_failed;
                        }
                    });
        }
    }

    /**
     * All ids are taken from the existing collection item. Unlike collectAnswer, there is no
     * session-id check, so a request is always sent.
     */
    protected void cancelCollectAnswer(final CollectionItemInfo collectionItemInfo, String answerText) {
        final String ownTeacherId = collectionItemInfo.getOwner();
        final String sessionId = collectionItemInfo.getSession_id();
        final String questionId = collectionItemInfo.getQuestion_id();
        final String type = collectionItemInfo.getType();
        getView().initCollectButtonEnable(false);
        final String requestKey = getRequestKey(questionId, ownTeacherId);
        mCollectRequestMap.put(requestKey, true);
        SlpTeacherNetBiz.cancelAnswerCollection(ownTeacherId, answerText, sessionId, questionId,
                new IBizCallback<String, T>(getViewRef()) {
                    @Override
                    public void onSuccess(String data) {
                        ExamDataBiz.instance().cancelCollect(sessionId, questionId, type);
                        mCollectRequestMap.put(requestKey, false);
                        // Passing null as the collection item tells the subclass the answer is no
                        // longer collected.
                        collectSuccess(questionId, ownTeacherId, null);
                        QuestionAnswerCollectPresenter.this.getView().showToast(R.string.slp_te_cancel_collect_success);
                    }

                    @Override
                    public void onFailure(int errType, String exceptionKey, String errMsg) {
                        super.onFailure(errType, exceptionKey, errMsg);
                        if (exceptionKey.equals("FEP/EXAM_INVALID") && ExamDataBiz.instance().getPaperInfo() != null) {
                            ExamDataBiz.instance().getPaperInfo().setIs_disabled(true);
                        }
                        mCollectRequestMap.put(requestKey, false);
                        collectFail(questionId, ownTeacherId);

                    }

                    @Override
                    protected int defaultErrorPrompt(String exceptionKey) {
                        return exceptionKey.equals("FEP/EXAM_INVALID") ?
                                R.string.slp_te_exam_invalid : R.string.slp_te_cancel_collect_failed;
                    }
                });
    }

    /**
     * 判断传递过来的owner和session是否和当前的owner、session相同
     */
    protected boolean verifyCollectIsCur(String owner, String session, String ownerCollectId, String sessionCollectId) {
        // Both owner and session must match and must not be null.
        return owner.equals(ownerCollectId) && session.equals(sessionCollectId);
    }

    protected boolean isStudentQuestionCollecting(String questionId, String studentId) {
        // A key that was never requested returns null here and is treated as not collecting.
        Boolean bool = mCollectRequestMap.get(getRequestKey(questionId, studentId));
        return bool != null && bool;
    }

    protected String getRequestKey(String questionId, String studentId) {
        return questionId + "&" + studentId;
    }

    /**
     * Package-private abstract methods, so every subclass must be in this package.
     */
    abstract void collectFail(String questionId, String studentId);

    abstract void collectSuccess(String questionId, String studentId, CollectionItemInfo collect);
}
