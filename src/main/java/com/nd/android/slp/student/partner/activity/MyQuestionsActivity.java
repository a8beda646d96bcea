/*
 * Lists the current user's questions in a pull-to-refresh list and acts as the view for
 * MyQuestionsPresenter. It forwards refresh, load-more, open and delete requests to the presenter.
 * BasePActivity is used without type arguments here, so mPresenter is cast to MyQuestionsPresenter
 * at each use. The presenter gets the launching Intent in onCreate and answers through
 * showQuestions, onDataLoaded, refreshAdapter and onEmptyStatusChange. Pull-up loading is enabled
 * only while onDataLoaded reports more data.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;
import android.content.Context;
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
import com.nd.android.slp.student.partner.adapter.MyQuestionsAdapter;
import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.listener.ViewClickListener;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.presenter.view.MyQuestionsView;
import com.nd.android.slp.student.partner.presenter.BasePresenter;
import com.nd.android.slp.student.partner.presenter.MyQuestionsPresenter;
import com.nd.android.slp.student.partner.entity.MyQuestionInfo;
import com.nd.android.slp.student.partner.utils.Logger2;
import com.nd.android.slp.student.partner.widget.toast.ToastHelper;
import com.nd.android.slp.student.partner.widget.dialog.ConfirmDialog;
import com.nd.sdp.android.slp.partner.student.res.R;

import java.util.List;

public class MyQuestionsActivity extends BasePActivity implements MyQuestionsView {
    private TextView titleView;
    private PullToRefreshListView pullListView;
    private MyQuestionsAdapter adapter;
    private TextView emptyView;

    /**
     * Pull-down restarts the list. Pull-up fires loadMore, but it is reachable only after
     * onDataLoaded has switched the mode to BOTH.
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            ((MyQuestionsPresenter) mPresenter).refresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            ((MyQuestionsPresenter) mPresenter).loadMore();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, which a subclass may override to supply a different
        // MyQuestionsPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        ((MyQuestionsPresenter) mPresenter).initData(getIntent());
    }

    protected MyQuestionsPresenter newPresenter() {
        return new MyQuestionsPresenter();
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.slp_my_questions);
        Button funBtn = (Button) findViewById(R.id.btn_func);
        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift.
        funBtn.setVisibility(View.INVISIBLE);
        ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(clickListener);

        emptyView = (TextView) CommonUtils2.createEmptyView(getViewActivity());
        emptyView.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                ((MyQuestionsPresenter) mPresenter).refresh();
            }
        });
        onEmptyStatusChange(ELoadDataStatus.status_init);
        pullListView = (PullToRefreshListView) findViewById(R.id.lv_my_question);
        pullListView.setEmptyView(emptyView);
        pullListView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void showQuestions(List<MyQuestionInfo> datas) {
        // Each call builds a new adapter from the given list and registers the click listeners
        // again. The presenter receives positions exactly as the ListView reports them.
        final ListView listView = pullListView.getRefreshableView();
        adapter = new MyQuestionsAdapter(this, datas);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ((MyQuestionsPresenter) mPresenter).requestDelete(position);
                // Returning true consumes the long press, so it does not also trigger the item
                // click that opens the question.
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MyQuestionsPresenter) mPresenter).openQuestion(position);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onEmptyStatusChange(ELoadDataStatus status) {
        CommonUtils2.updateEmptyView(emptyView, status);

    }

    @Override
    public void refreshAdapter() {
        // This works only after showQuestions has created the adapter; it redraws from whatever
        // list that adapter holds.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDataLoaded(boolean hasMoreData) {
        // The null check covers a call made before initViews. For example, hasMoreData=false stops
        // the indicator and sets PULL_FROM_START, so loadMore can no longer fire.
        if (pullListView != null) {
            pullListView.onRefreshComplete();
            if (hasMoreData) {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);

            } else {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

    }

    @Override
    public void confirmDelete(final int position) {
        // The position is captured when the dialog is built, so OK deletes the row that was
        // long-pressed, and cancel does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {

            @Override
            public void onOk(int requestCode) {
                ((MyQuestionsPresenter) mPresenter).deleteQuestion(position);

            }

            @Override
            public void onCancel(int requestCode) {

            }
        });

        confirmDialog.setMessage(R.string.slp_question_confirm_delete);
        confirmDialog.show();
    }

    @Override
    public void showLoading(int message) {
        showDefaultDialog(message);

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
    public void showToast(int message) {
        ToastHelper.getInstance().show(this, message);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().show(this, message);
    }

    /**
     * Field initializers run when the activity is constructed, so this listener already exists
     * when initViews attaches it, even though it is declared later. Only the back button's id is
     * acted on.
     */
    private ViewClickListener clickListener = new ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.ibtn_back) {
                finishActivity();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. For request code 100, the int extra question_operate
        // picks the action: 2 removes the question named by the question_id extra, 1 reloads the
        // whole list, and a missing extra (default -1) does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    int questionOperate = data.getIntExtra("question_operate", -1);
                    switch (questionOperate) {
                        case 2:

                            String questionId = data.getStringExtra("question_id");
                            ((MyQuestionsPresenter) mPresenter).removeQuestion(questionId);
                            break;
                        case 1:
                            ((MyQuestionsPresenter) mPresenter).refresh();
                            break;
                        default:
                            break;
                    }
                default:
                    break;
            }
        }

    }

}
