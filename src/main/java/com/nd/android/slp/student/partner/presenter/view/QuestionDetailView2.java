package com.nd.android.slp.student.partner.presenter.view;

/**
 * The detail of another user's question: its answers, praising them, answering it.
 */
public interface QuestionDetailView2 extends BaseQuestionDetailView {

    void updateButtonUI(int position);
}
