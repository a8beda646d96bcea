/*
 * View side of the user's own question list: a presenter feeds it questions and status, asks for
 * redraws, reports whether more pages remain and asks to confirm deletes.
 */
package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.MyQuestionInfo;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;

import java.util.List;

/**
 * The user's own question list.
 */
public interface MyQuestionsView extends IBaseView {

    void initViews();

    void showQuestions(List<MyQuestionInfo> datas);

    void onEmptyStatusChange(ELoadDataStatus status);

    void refreshAdapter();

    void onDataLoaded(boolean hasMoreData);

    void confirmDelete(int position);
}
