/*
 * Loads one question with its answers for a detail screen and records what the user did to it.
 * start takes the question id from the intent and loads it, and refreshData reloads it. Subclasses
 * set mQuestionOperate when they change or delete the question, so that onFinish can return that
 * operation with the id as the activity result. mQuestionInfo holds the last loaded question and
 * stays null until a load succeeds.
 */
package com.nd.android.slp.student.partner.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.constant.KeyConfig;
import com.nd.android.slp.student.partner.constant.config.QuestionOperateConfig;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.BaseQuestionDetailView;

/**
 * A question's detail, the user's own or another's: loads the question with its answers; what the user did to it
 * goes back to the list as question_operate.
 */
public abstract class BaseQuestionDetailPresenter<V extends BaseQuestionDetailView> extends BasePresenter<V> {
    protected String mQuestionId;
    protected QuestionDetailInfo mQuestionInfo;
    /**
     * Stays NONE until a subclass records an operation; onFinish reports only values other than
     * NONE.
     */
    protected int mQuestionOperate = QuestionOperateConfig.NONE;

    protected void start(Intent intent) {
        mQuestionId = intent.getStringExtra(KeyConfig.KEY_QUESTION_ID);
        // A missing or empty id closes the screen at once, and nothing is loaded.
        if (TextUtils.isEmpty(mQuestionId)) {
            getView().finishActivity();
            return;
        }
        loadQuestion();
    }

    @Override
    public void refreshData() {
        loadQuestion();
    }

    protected void loadQuestion() {
        getView().onEmptyStatusChange(ELoadDataStatus.status_loading);
        SlpStudentNetBiz.getQuestion(mQuestionId, new IBizCallback<QuestionDetailInfo>(getViewRef()) {
            @Override
            public void onSuccess(QuestionDetailInfo result) {
                // refreshComplete runs on success and on failure alike, so a started refresh
                // always ends.
                getView().refreshComplete();
                // A null reply leaves mQuestionInfo at the previously loaded question, if there is
                // one.
                if (result == null) {
                    getView().onEmptyStatusChange(ELoadDataStatus.status_nodata);
                    return;
                }
                mQuestionInfo = result;
                getView().initQuestionDetail(result);
                // The question is already shown by initQuestionDetail; nodata here reflects only
                // an absent or empty answer list.
                getView().onEmptyStatusChange(result.getAnswers() == null || result.getAnswers().isEmpty()
                        ? ELoadDataStatus.status_nodata : ELoadDataStatus.status_success);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                getView().refreshComplete();
                getView().onEmptyStatusChange(ELoadDataStatus.status_failed);
            }
        });
    }

    /**
     * Tells the list what was done to the question, if anything.
     */
    public void onFinish() {
        // Nothing is set when no operation happened or the view is gone. Android delivers a result
        // only if it is set before the activity finishes, so this must run before that point.
        if (mQuestionOperate != QuestionOperateConfig.NONE && getView() != null) {
            Intent intent = new Intent();
            intent.putExtra(KeyConfig.KEY_QUESTION_OPERATE, mQuestionOperate);
            intent.putExtra(KeyConfig.KEY_QUESTION_ID, mQuestionId);
            getView().getViewActivity().setResult(Activity.RESULT_OK, intent);
        }
    }
}
