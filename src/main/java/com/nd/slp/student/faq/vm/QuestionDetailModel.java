/*
 * Wraps a QuestionItemBean for the question detail screen, copying its id, asker and status, and
 * tells whether the signed-in user is the asker and whether that user may answer.
 */
package com.nd.slp.student.faq.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;

public class QuestionDetailModel extends BaseObservable {
    private String questionId;
    private String askUserId;
    private String status;
    private QuestionItemBean itemBean;

    public QuestionDetailModel(QuestionItemBean itemBean) {
        this.itemBean = itemBean;
        this.questionId = itemBean.getQuestion_id();
        this.askUserId = itemBean.getAsk_user_id();
        this.status = itemBean.getStatus();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Bindable
    public boolean isAskUser() {
        // Reads the signed-in user at each call, so it compares against whoever is signed in now.
        return UserInfoBiz.getInstance().getUserInfo().getId().equals(askUserId);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public QuestionItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public boolean isAnswerAbility() {
        // True only when the question has a status and the signed-in user is not the asker; a null
        // status blocks answering.
        return status != null && !UserInfoBiz.getInstance().getUserInfo().getId().equals(askUserId);
    }
}
