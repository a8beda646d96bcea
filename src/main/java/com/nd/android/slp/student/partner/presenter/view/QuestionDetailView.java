package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;

/**
 * The detail of the user's own question: its answers, adopting one, changing or deleting the question.
 */
public interface QuestionDetailView extends IBaseView {

    void onEmptyStatusChange(ELoadDataStatus status);

    void adoptSuccess(int position);

    void showConfirmDeleteDialog();

    void showConfirmAdoptDialog(int position, AnswerDetailInfo answerDetailInfo);

    void initQuestionDetail(QuestionDetailInfo questionDetailInfo);

    void refreshComplete();
}
