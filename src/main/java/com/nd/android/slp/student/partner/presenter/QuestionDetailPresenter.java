/*
 * Adds the asker's actions to the base question detail: opening pictures, adopting an answer,
 * deleting the question and opening it for editing. requestAdopt and requestDelete only ask the
 * view to confirm. The matching action method then calls the server, shows a loading dialog while
 * waiting, and on success sets mQuestionOperate so the base onFinish reports it. Methods that read
 * mQuestionInfo need a question that has already loaded.
 */
package com.nd.android.slp.student.partner.presenter;

import android.content.Intent;

import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.config.QuestionOperateConfig;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.QuestionDetailView;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

/**
 * 我的问题详情: the question with its answers; the asker adopts an answer, changes or deletes the
 * question. What he did goes back to the list as question_operate.
 */
public class QuestionDetailPresenter extends BaseQuestionDetailPresenter<QuestionDetailView> {
    public void initData(Intent intent) {
        start(intent);
    }

    /**
     * Behaves the same as refreshData: both reload through loadQuestion.
     */
    public void refresh() {
        loadQuestion();
    }

    public void openAttachment(int position) {
        // Needs mQuestionInfo to be loaded; position indexes the question's own attachment list.
        QuestionNavigator.openPictures(getView().getViewActivity(), position, mQuestionInfo.getAttachments());
    }

    public void openAnswerAttachment(int position, List<AttachInfo> attachInfos) {
        QuestionNavigator.openPictures(getView().getViewActivity(), position, attachInfos);
    }

    public void requestAdopt(int position, AnswerDetailInfo answerDetailInfo) {
        getView().showConfirmAdoptDialog(position, answerDetailInfo);
    }

    public void adoptAnswer(final int position, final AnswerDetailInfo answerDetailInfo) {
        getView().showLoading(R.string.slp_data_dealing);
        SlpStudentNetBiz.acceptAnswer(answerDetailInfo.getAnswer_id(), new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                // The adopted answer is stored on the loaded question, so it is reflected without
                // a reload.
                mQuestionInfo.setAccepted_answer(answerDetailInfo);
                // MODIFY makes onFinish report that the question changed.
                mQuestionOperate = QuestionOperateConfig.MODIFY;
                getView().adoptSuccess(position);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                getView().dismissLoading();
                super.onFailure(errCode, errMessage, errDetail);
            }
        });
    }

    public void requestDelete() {
        getView().showConfirmDeleteDialog();
    }

    public void deleteQuestion() {
        getView().showLoading(R.string.slp_partner_deleting);
        SlpStudentNetBiz.deleteQuestion(mQuestionId, new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                // DELETE is set before finishActivity, so a later onFinish returns DELETE together
                // with the id.
                mQuestionOperate = QuestionOperateConfig.DELETE;
                getView().showToast(R.string.slp_partner_question_deleted);
                getView().finishActivity();
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                getView().dismissLoading();
                super.onFailure(errCode, errMessage, errDetail);
            }
        });
    }

    public void modifyQuestion() {
        // Passes "modify" and the current question; "modify" is the edit type for which
        // EditPostPresenter fills its form from a question.
        QuestionNavigator.navigateToPost(getView().getViewActivity(), "modify", mQuestionInfo);
    }

    public void onModifyResult() {
        // Marks the question as changed and reloads it, so the screen shows the edited text and
        // onFinish reports MODIFY.
        mQuestionOperate = QuestionOperateConfig.MODIFY;
        refresh();
    }
}
