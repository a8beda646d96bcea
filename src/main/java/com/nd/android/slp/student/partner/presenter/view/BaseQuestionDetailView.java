package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;

/**
 * The detail of a question, the user's own or another's: the question with its answers.
 */
public interface BaseQuestionDetailView extends IBaseView {

    void onEmptyStatusChange(ELoadDataStatus status);

    void initQuestionDetail(QuestionDetailInfo questionDetailInfo);

    void refreshComplete();
}
