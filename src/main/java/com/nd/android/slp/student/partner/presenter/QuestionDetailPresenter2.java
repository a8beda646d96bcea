/*
 * Drives the detail screen of another user's question on top of BaseQuestionDetailPresenter, which
 * holds the question id, the loaded question and the operate flag that this class reads and sets.
 * Loading goes through loadQuestion. Praising sends a support or unsupport request, and only its
 * success callback flips the answer's flag and count and redraws that row. Answering opens the
 * post-answer screen, and its result sets the operate flag to ANSWER before the question is
 * reloaded.
 */
package com.nd.android.slp.student.partner.presenter;

import android.content.Intent;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.config.QuestionOperateConfig;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.QuestionDetailView2;

import java.util.List;

/**
 * 其他人的问题详情: the question with its answers; the user praises an answer (supports it, or takes
 * his support back) and answers the question. Answering goes back to the list as question_operate.
 */
public class QuestionDetailPresenter2 extends BaseQuestionDetailPresenter<QuestionDetailView2> {
    public void init(Intent intent) {
        start(intent);
    }

    public void loadData() {
        loadQuestion();
    }

    /**
     * Supports the answer, or takes the support back when the user gave it already.
     */
    public void onPraise(final int position, final AnswerDetailInfo itemInfo) {
        // The state is read before the request and captured by the callback, so onSuccess flips
        // from the value that chose the request: supported 1 with count 5 sends a delete, and on
        // success becomes 0 with count 4.
        final boolean supported = itemInfo.getIs_supported() == 1;
        // onSuccess is the only override here, so nothing in this method touches the item or the
        // row when the request fails.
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
        // Only an answer already supported is toggled, so this call never adds support.
        if (itemInfo.getIs_supported() == 1) {
            onPraise(position, itemInfo);
        }
    }

    public void onViewAllReplies(int position, AnswerDetailInfo itemInfo) {
        // All replies are shown by reloading the whole question; position and item are not used.
        loadData();
    }

    public void onReply(int position, AnswerDetailInfo itemInfo) {
        toAnswer();
    }

    public void toAnswer() {
        PartnerIntentHelp.startPostAnswerActivity(getView().getViewActivity(), mQuestionId);
    }

    public void handleAnswerResult() {
        // The flag is set before the reload so it is already in place when the reloaded question
        // is handled.
        mQuestionOperate = QuestionOperateConfig.ANSWER;
        loadData();
    }

    public void openUserPage(long userId, String userName) {
        QuestionNavigator.openUserInfo(getView().getViewActivity(), userId, userName);
    }

    public void onQuestionAttachmentClick(int position) {
        // Opens the question's own pictures at the tapped index, so mQuestionInfo must already be
        // loaded.
        QuestionNavigator.openPictures(getView().getViewActivity(), position, mQuestionInfo.getAttachments());
    }

    public void onAnswerAttachmentClick(int position, List<AttachInfo> attachments) {
        QuestionNavigator.openPictures(getView().getViewActivity(), position, attachments);
    }
}
