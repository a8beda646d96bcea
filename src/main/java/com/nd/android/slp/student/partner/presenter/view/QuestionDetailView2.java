package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;

/**
 * The detail of another user's question: its answers, praising them, answering it.
 */
public interface QuestionDetailView2 extends IBaseView {

    void onEmptyStatusChange(ELoadDataStatus status);

    void updateButtonUI(int position);

    void initQuestionDetail(QuestionDetailInfo questionDetailInfo);

    void refreshComplete();
}
