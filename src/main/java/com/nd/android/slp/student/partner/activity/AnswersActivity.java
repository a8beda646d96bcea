/*
 * Shows a pull-to-refresh list of a user's answer summaries and acts as the AnswersView for an
 * AnswersPresenter. onCreate sets the layout and hands the launching Intent to the presenter. The
 * presenter updates the screen through the AnswersView methods, and this class forwards user
 * actions back to it by casting mPresenter. Pull-down and taps on the empty view reload from the
 * start. Pull-up asks for more, item taps pass their list position, and a returning screen can
 * trigger a full reload.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.slp.student.partner.adapter.AnswerListAdapter;
import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.listener.ViewClickListener;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.presenter.AnswersPresenter;
import com.nd.android.slp.student.partner.presenter.BasePresenter;
import com.nd.android.slp.student.partner.presenter.view.AnswersView;
import com.nd.android.slp.student.partner.entity.AnswerSummaryInfo;
import com.nd.android.slp.student.partner.utils.Logger2;
import com.nd.android.slp.student.partner.widget.toast.ToastHelper;
import com.nd.sdp.android.slp.student.partner.res.R;

import java.util.List;

/**
 * 我的回答、用户回答
 */
public class AnswersActivity extends BasePActivity implements AnswersView {
    private TextView titleView;
    private PullToRefreshListView listView;
    private TextView emptyView;
    private AnswerListAdapter answerAdapter;



    /**
     * Delegates to newPresenter so a subclass can supply its own presenter. Every cast of
     * mPresenter in this class requires the result to be an AnswersPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the findViewById calls in initViews have views to find.
        setContentView(R.layout.activity_my_questions);
        ((AnswersPresenter) mPresenter).getDataFromIntent(getIntent());
    }

    protected AnswersPresenter newPresenter() {
        return new AnswersPresenter();
    }

    /**
     * Wires up the toolbar, the title, the empty view and the list. The function button is hidden
     * but still takes up space, and the back button finishes the screen.
     */
    @Override
    public void initViews(String userId, String userName) {
        titleView = (TextView) findViewById(R.id.tv_title);
        Button btnFunc = (Button) findViewById(R.id.btn_func);
        btnFunc.setVisibility(View.INVISIBLE);

        ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(backListener);

        // The current user id is turned into a String so it can be compared with userId. A match
        // shows the own-answers title, and anything else shows the formatted title with userName.
        if (String.valueOf(CommonUtils2.getCurrentUserId()).equals(userId)) {
            titleView.setText(R.string.slp_my_answers);
        } else {
            titleView.setText(getString(R.string.slp_user_answers_format, userName));
        }

        // The empty view is built in code. Tapping it reloads the first page, which gives the user
        // a retry after an empty or failed load.
        emptyView = (TextView) CommonUtils2.createEmptyView(getViewActivity());
        emptyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ((AnswersPresenter) mPresenter).loadInitData();
            }
        });

        // The empty view's status is set before it is attached, so it never shows an undefined
        // state.
        onEmptyStatusChange(ELoadDataStatus.status_init);

        listView = (PullToRefreshListView) findViewById(R.id.lv_my_question);
        // The list shows emptyView whenever its adapter has no items.
        listView.setEmptyView(emptyView);
        listView.setOnRefreshListener(refreshListener);
    }

    /**
     * Each call makes a new adapter over datas, replacing any earlier one, and re-registers the
     * item click listener. The raw click position is passed to the presenter to pick the answer.
     */
    @Override
    public void showAnswers(List<AnswerSummaryInfo> datas) {
        ListView refreshableList = listView.getRefreshableView();
        answerAdapter = new AnswerListAdapter(this, datas);
        refreshableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((AnswersPresenter) mPresenter).startAnswerDetailActivityForResult(position);
            }
        });

        refreshableList.setAdapter(answerAdapter);
    }

    @Override
    public void onEmptyStatusChange(ELoadDataStatus status) {
        CommonUtils2.updateEmptyView(emptyView, status);
    }

    /**
     * Requires that showAnswers has already created answerAdapter.
     */
    @Override
    public void notifyAnswersChanged() {
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the refresh spinner. With more data, BOTH mode allows pulling up for the next page.
     * Otherwise only pull-down refresh stays available. The null check covers calls made before
     * initViews has found the list.
     */
    @Override
    public void finishLoadMore(boolean hasMoreData) {
        if (listView != null) {
            listView.onRefreshComplete();
            if (hasMoreData) {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * Only an OK result for request 100 whose question_operate extra equals 3 reloads the list. A
     * missing extra reads as -1 and is ignored, as are all other codes. When the result is OK,
     * data must not be null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    int questionOperate = data.getIntExtra("question_operate", -1);
                    switch (questionOperate) {
                        case 3:
                            ((AnswersPresenter) mPresenter).loadInitData();
                            break;
                    }
                    break;
            }
        }

    }

    @Override
    public void showLoading(int resId) {
        showDefaultDialog(resId);
    }

    @Override
    public void dismissLoading() {
        dismissDefaultDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void showToast(int resId) {
        ToastHelper.getInstance().show(this, resId);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().show(this, message);
    }

    /**
     * Pull-down restarts from the first page, and pull-up loads the next page through the
     * presenter.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            ((AnswersPresenter) mPresenter).loadInitData();
        }

        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            ((AnswersPresenter) mPresenter).loadMore();
        }
    };

    /**
     * Finishes the screen only when the clicked view is the back button.
     */
    private ViewClickListener backListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.ibtn_back) {
                finishActivity();
            }
        }
    };

}
