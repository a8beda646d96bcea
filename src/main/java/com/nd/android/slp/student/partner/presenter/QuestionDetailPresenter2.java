package com.nd.android.slp.student.partner.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.constant.KeyConfig;
import com.nd.android.slp.student.partner.constant.config.QuestionOperateConfig;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.QuestionDetailView2;

import java.util.List;

/**
 * 其他人的问题详情: the question with its answers; the user praises an answer (supports it, or takes
 * his support back) and answers the question. Answering goes back to the list as question_operate.
 */
public class QuestionDetailPresenter2 extends BasePresenter<QuestionDetailView2> {
    private String mQuestionId;
    private QuestionDetailInfo mQuestionInfo;
    private int mQuestionOperate = QuestionOperateConfig.NONE;

    public void init(Intent intent) {
        mQuestionId = intent.getStringExtra(KeyConfig.KEY_QUESTION_ID);
        if (TextUtils.isEmpty(mQuestionId)) {
            getView().finishActivity();
            return;
        }
        loadData();
    }

    @Override
    public void refreshData() {
        loadData();
    }

    public void loadData() {
        getView().onEmptyStatusChange(ELoadDataStatus.status_loading);
        SlpStudentNetBiz.getQuestion(mQuestionId, new IBizCallback<QuestionDetailInfo>(getViewRef()) {
            @Override
            public void onSuccess(QuestionDetailInfo result) {
                getView().refreshComplete();
                if (result == null) {
                    getView().onEmptyStatusChange(ELoadDataStatus.status_nodata);
                    return;
                }
                mQuestionInfo = result;
                getView().initQuestionDetail(result);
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
     * Supports the answer, or takes the support back when the user gave it already.
     */
    public void onPraise(final int position, final AnswerDetailInfo itemInfo) {
        final boolean supported = itemInfo.getIs_supported() == 1;
        IRestfulCallback<String> callback = new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                itemInfo.setIs_supported(supported ? 0 : 1);
                itemInfo.setSupport_count(itemInfo.getSupport_count() + (supported ? -1 : 1));
                getView().updateButtonUI(position);
            }
        };
        if (supported) {
            SlpStudentNetBiz.deleteSupportAnswer(itemInfo.getAnswer_id(), callback);
        } else {
            SlpStudentNetBiz.postSupportAnswer(itemInfo.getAnswer_id(), callback);
        }
    }

    /**
     * Takes back the user's support of the answer.
     */
    public void onCancelReply(int position, AnswerDetailInfo itemInfo) {
        if (itemInfo.getIs_supported() == 1) {
            onPraise(position, itemInfo);
        }
    }

    public void onViewAllReplies(int position, AnswerDetailInfo itemInfo) {
        loadData();
    }

    public void onReply(int position, AnswerDetailInfo itemInfo) {
        toAnswer();
    }

    public void toAnswer() {
        PartnerIntentHelp.startPostAnswerActivity(getView().getViewActivity(), mQuestionId);
    }

    public void handleAnswerResult() {
        mQuestionOperate = QuestionOperateConfig.ANSWER;
        loadData();
    }

    public void openUserPage(long userId, String userName) {
        QuestionNavigator.openUserInfo(getView().getViewActivity(), userId, userName);
    }

    public void onQuestionAttachmentClick(int position) {
        QuestionNavigator.openPictures(getView().getViewActivity(), position, mQuestionInfo.getAttachments());
    }

    public void onAnswerAttachmentClick(int position, List<AttachInfo> attachments) {
        QuestionNavigator.openPictures(getView().getViewActivity(), position, attachments);
    }

    public void onFinish() {
        if (mQuestionOperate != QuestionOperateConfig.NONE && getView() != null) {
            Intent intent = new Intent();
            intent.putExtra(KeyConfig.KEY_QUESTION_OPERATE, mQuestionOperate);
            intent.putExtra(KeyConfig.KEY_QUESTION_ID, mQuestionId);
            getView().getViewActivity().setResult(Activity.RESULT_OK, intent);
        }
    }
}
