package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;

/**
 * The detail of the user's own question: its answers, adopting one, changing or deleting the question.
 */
public interface QuestionDetailView extends BaseQuestionDetailView {

    void adoptSuccess(int position);

    void showConfirmDeleteDialog();

    void showConfirmAdoptDialog(int position, AnswerDetailInfo answerDetailInfo);
}
