/*
 * Lists the user's own questions page by page. initData hands mQuestions to the view and loads the
 * first page; refresh reloads from offset 0, and loadMore continues from the current count.
 * Deleting is split in two: requestDelete only asks the view to confirm, and deleteQuestion calls
 * the server and drops the row on success. removeQuestion drops a row by id without calling the
 * server.
 */
package com.nd.android.slp.student.partner.presenter;

import android.content.Intent;

import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.MyQuestionInfo;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.MyQuestionsView;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问题: the user's questions page by page, opening and deleting one.
 */
public class MyQuestionsPresenter extends BasePresenter<MyQuestionsView> {
    /**
     * Page size; a reply of at least 20 keeps load-more on, and a shorter one turns it off.
     */
    private static final int LIMIT = 20;
    private final List<MyQuestionInfo> mQuestions = new ArrayList<>();

    public void initData(Intent intent) {
        getView().initViews();
        getView().showQuestions(mQuestions);
        refresh();
    }

    @Override
    public void refreshData() {
        refresh();
    }

    public void refresh() {
        loadQuestions(0);
    }

    public void loadMore() {
        // The offset is the number of questions already loaded, for example 40 after two full
        // pages.
        loadQuestions(mQuestions.size());
    }

    private void loadQuestions(final int offset) {
        if (offset == 0) {
            // Only a first-page load shows the full-screen loading state.
            getView().onEmptyStatusChange(ELoadDataStatus.status_loading);
        }
        SlpStudentNetBiz.getMyQuestions(LIMIT, offset, new IBizCallback<List<MyQuestionInfo>>(getViewRef()) {
            @Override
            public void onSuccess(List<MyQuestionInfo> result) {
                // A first page replaces the list only on success, so a failed refresh keeps the
                // old rows.
                if (offset == 0) {
                    mQuestions.clear();
                }
                if (result != null) {
                    mQuestions.addAll(result);
                }
                getView().refreshAdapter();
                getView().onEmptyStatusChange(mQuestions.isEmpty() ? ELoadDataStatus.status_nodata : ELoadDataStatus.status_success);
                getView().onDataLoaded(result != null && result.size() >= LIMIT);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                // Only a failed first page shows the failure state; a failed later page only stops
                // load-more.
                if (offset == 0) {
                    getView().onEmptyStatusChange(ELoadDataStatus.status_failed);
                }
                getView().onDataLoaded(false);
            }
        });
    }

    public void openQuestion(int position) {
        // position must be a valid row index, otherwise get throws.
        MyQuestionInfo info = mQuestions.get(position);
        QuestionNavigator.openQuestionDetail(getView().getViewActivity(), info.getQuestion_id(), info.getAsk_user_id());
    }

    public void requestDelete(int position) {
        getView().confirmDelete(position);
    }

    public void deleteQuestion(final int position) {
        getView().showLoading(R.string.slp_partner_deleting);
        // The id is read when the call starts, and on success the row at that same position is
        // removed.
        SlpStudentNetBiz.deleteQuestion(mQuestions.get(position).getQuestion_id(), new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                mQuestions.remove(position);
                getView().refreshAdapter();
                // Deleting the last row switches the screen to the empty state.
                if (mQuestions.isEmpty()) {
                    getView().onEmptyStatusChange(ELoadDataStatus.status_nodata);
                }
                getView().showToast(R.string.slp_partner_question_deleted);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                getView().dismissLoading();
                super.onFailure(errCode, errMessage, errDetail);
            }
        });
    }

    /**
     * Drops a question that its detail screen deleted.
     */
    public void removeQuestion(String questionId) {
        // Only the first row with that id is removed. An unknown id changes nothing, but the
        // adapter is still refreshed.
        for (int i = 0; i < mQuestions.size(); i++) {
            if (mQuestions.get(i).getQuestion_id().equals(questionId)) {
                mQuestions.remove(i);
                break;
            }
        }
        getView().refreshAdapter();
        if (mQuestions.isEmpty()) {
            getView().onEmptyStatusChange(ELoadDataStatus.status_nodata);
        }
    }
}
