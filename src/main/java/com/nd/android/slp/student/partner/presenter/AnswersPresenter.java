/*
 * Shows one user's answers page by page. getDataFromIntent reads the user, hands mAnswers to the
 * view and starts the first load; a refresh reloads from offset 0, and loadMore continues from the
 * current count. Each reply is merged into mAnswers, and then the view is told to redraw, which
 * empty state to show and whether more pages may follow. startAnswerDetailActivityForResult opens
 * the question behind the answer at a given position.
 */
package com.nd.android.slp.student.partner.presenter;

import android.content.Intent;

import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.constant.KeyConfig;
import com.nd.android.slp.student.partner.entity.AnswerSummaryInfo;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.AnswersView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答、用户回答: a user's answers page by page, and the question of one.
 */
public class AnswersPresenter extends BasePresenter<AnswersView> {
    /**
     * Page size; a reply with at least this many items is taken as a sign that another page may
     * exist.
     */
    private static final int LIMIT = 20;
    /**
     * Final and changed only in place, because it is the instance handed to showAnswers at start.
     */
    private final List<AnswerSummaryInfo> mAnswers = new ArrayList<>();
    private String mUserId;

    public void getDataFromIntent(Intent intent) {
        mUserId = intent.getStringExtra(KeyConfig.KEY_USER_ID);
        getView().initViews(mUserId, intent.getStringExtra(KeyConfig.KEY_USER_NAME));
        getView().showAnswers(mAnswers);
        loadInitData();
    }

    @Override
    public void refreshData() {
        loadInitData();
    }

    public void loadInitData() {
        loadAnswers(0);
    }

    public void loadMore() {
        // The offset is the number of answers already held, so after two full pages of 20 the next
        // request starts at 40.
        loadAnswers(mAnswers.size());
    }

    private void loadAnswers(final int offset) {
        // Only a first-page load switches the screen to loading; a load-more keeps the list
        // visible.
        if (offset == 0) {
            getView().onEmptyStatusChange(ELoadDataStatus.status_loading);
        }
        SlpStudentNetBiz.getUserAnswers(mUserId, LIMIT, offset, new IBizCallback<List<AnswerSummaryInfo>>(getViewRef()) {
            @Override
            public void onSuccess(List<AnswerSummaryInfo> result) {
                // A first page replaces the list instead of adding to it, so a refresh leaves no
                // stale rows. The clear happens only on success, so a failed refresh keeps the old
                // rows.
                if (offset == 0) {
                    mAnswers.clear();
                }
                if (result != null) {
                    mAnswers.addAll(result);
                }
                getView().notifyAnswersChanged();
                getView().onEmptyStatusChange(mAnswers.isEmpty() ? ELoadDataStatus.status_nodata : ELoadDataStatus.status_success);
                // A reply of 20 items leaves load-more on; a reply of 13, or a null reply, turns
                // it off.
                getView().finishLoadMore(result != null && result.size() >= LIMIT);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                // Only a failed first page shows the failure state; a failed later page just stops
                // load-more and leaves the shown rows in place.
                if (offset == 0) {
                    getView().onEmptyStatusChange(ELoadDataStatus.status_failed);
                }
                getView().finishLoadMore(false);
            }
        });
    }

    public void startAnswerDetailActivityForResult(int position) {
        // position must index an existing row, or get throws IndexOutOfBoundsException.
        AnswerSummaryInfo info = mAnswers.get(position);
        QuestionNavigator.openQuestionDetail(getView().getViewActivity(), info.getQuestion_id(), info.getAsk_user_id());
    }
}
