/*
 * Wraps a question for display, caching its id, asker, status and avatar URL, and decides whether
 * the signed-in user may post an answer.
 */
package com.nd.slp.faq.vm;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.smartcan.content.CsManager;

public class QuestionDetailModel extends BaseObservable {

    private QuestionItemBean itemBean;
    private String status;
    private String askUserId;
    private String userAvatar;
    private String questionId;

    public QuestionDetailModel(QuestionItemBean questionItemBean) {
        this.itemBean = questionItemBean;
        this.questionId = itemBean.getQuestion_id();
        this.askUserId = itemBean.getAsk_user_id();
        this.status = itemBean.getStatus();
        // The asker id must parse as a long; otherwise Long.parseLong throws NumberFormatException
        // while the model is being built.
        this.userAvatar = CsManager.getRealAvatar(Long.parseLong(questionItemBean.getAsk_user_id()), null, 120);
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    @Bindable
    public boolean isAskUser() {
        return UserInfoBiz.getInstance().getUserInfo().getId().equals(askUserId);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public QuestionItemBean getItemBean() {
        return itemBean;
    }

    /**
     * Checks run in a fixed order and the first match wins. A delete reason blocks answering, a
     * null status allows it even for the asker, the asker cannot answer, and a "resolved" question
     * cannot be answered. A "waiting" question is closed to users who already answered it, so a
     * non-asker whose id appears among its answers gets false. Any other status skips that scan
     * and returns true.
     */
    @Bindable
    public boolean isAnswerAbility() {
        if (!TextUtils.isEmpty(itemBean.getDelete_reason())) {
            return false;
        }

        if (status == null) {
            return true;
        }

        if (isAskUser()) {
            return false;
        }

        if ("resolved".equals(status)) {
            return false;
        }

        if ("waiting".equals(status) && itemBean.getAnswers() != null && itemBean.getAnswers().size() > 0) {
            String userId = UserInfoBiz.getInstance().getUserInfo().getId();
            for (AnswerBean bean : itemBean.getAnswers()) {
                // Each answer's answer_user must be non-null, since equals is called on it.
                if (bean.getAnswer_user().equals(userId)) {
                    return false;
                }

            }
        }

        return true;
    }
}
