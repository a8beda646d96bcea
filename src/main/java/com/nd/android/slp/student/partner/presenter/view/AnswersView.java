/*
 * View side of a user's answer list, driven by a presenter that sets it up with the user, feeds it
 * answers and status, and tells it when paging ends.
 */
package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.AnswerSummaryInfo;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;

import java.util.List;

/**
 * A user's answer list.
 */
public interface AnswersView extends IBaseView {

    void initViews(String userId, String userName);

    void showAnswers(List<AnswerSummaryInfo> datas);

    void onEmptyStatusChange(ELoadDataStatus status);

    void notifyAnswersChanged();

    void finishLoadMore(boolean hasMoreData);
}
