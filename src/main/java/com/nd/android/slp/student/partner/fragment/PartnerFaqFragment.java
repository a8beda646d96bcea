/*
 * Question and answer screen with a course spinner, a search box and a pull-to-refresh question
 * list. User actions are forwarded to PartnerFaqPresenter, which calls back through the
 * PartnerFaqView methods to fill the list and spinner, update the empty view and switch the pull
 * modes. onCreateView wires the views before asking the presenter for initial data. Loading
 * dialogs go through the host activity, which must be a BasePActivity. Results from question
 * screens with request codes 100 and 101 trigger either a full refresh or a single-item update.
 */
package com.nd.android.slp.student.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.adapter.QuestionListAdapter;
import com.nd.android.slp.student.partner.adapter.QuestionListAdapter.QuestionItemListener;
import com.nd.android.slp.student.partner.callback.ViewClickListener;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.CodeTitleInfo;
import com.nd.android.slp.student.partner.entity.QuestionInfo;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.helper.QuestionNavigator;
import com.nd.android.slp.student.partner.presenter.PartnerFaqPresenter;
import com.nd.android.slp.student.partner.presenter.view.PartnerFaqView;
import com.nd.android.slp.student.partner.utils.Logger2;
import com.nd.android.slp.student.partner.widget.toast.ToastHelper;
import com.nd.sdp.android.slp.student.partner.res.R;

import java.util.List;

/**
 * 问答页面
 *
 */
public class PartnerFaqFragment extends BaseFragment<PartnerFaqPresenter> implements PartnerFaqView {

    private Spinner courseSpinner;
    private PullToRefreshListView questionListView;
    private TextView emptyView;
    private EditText searchInput;
    /**
     * Stays null until the first showQuestions call, so refreshQuestionList must not run before
     * that.
     */
    private BaseAdapter questionAdapter;
    /**
     * Pull-down reloads from the start and pull-up loads the next page. Pull-up only works once
     * onLoadFinished has set the mode to BOTH.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            presenter.refreshQuestions();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            presenter.loadMoreQuestions();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger2.debug(TAG, "onItemClick position=" + position);
            // listView拥有一个header view，position需要-1才能与presenter中的集合对应
            presenter.openQuestion(position - 1);
        }
    };

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // pos indexes the course names set by the latest showCourses call.
            presenter.selectCourse(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private QuestionItemListener questionItemListener = new QuestionItemListener() {
        @Override
        public void onAvatarClick(int position, QuestionInfo questionInfo) {
            // Opens the asker's personal space, using the asker's id and name from the tapped
            // item.
            QuestionNavigator.openUserSpace(getHostActivity(), questionInfo.getAsk_user_id(), questionInfo.getAsk_user_name());
        }

    };

    private ViewClickListener viewClickListener = new ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            int i = v.getId();
            if (i == R.id.ibtn_search) {
                presenter.search();
            } else if (i == R.id.btn_ask) {
                // Opens the post screen from this fragment with no question attached.
                QuestionNavigator.navigateToPost(PartnerFaqFragment.this, "post", null);
            }
        }
    };

    public static PartnerFaqFragment newInstance() {
        PartnerFaqFragment fragment = new PartnerFaqFragment();
        return fragment;
    }

    @Override
    public Context getViewActivity() {
        return getHostActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.SLP_Theme); // this defines your style
        // make sure your theme will override the system's theme
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // inflate the layout
        View view = localInflater.inflate(R.layout.fragment_partner_faq, container, false);
        // initViews runs first because showCourses, showQuestions and onEmptyStatusChange use the
        // fields it sets.
        initViews(view);

        presenter.loadInitData();

        return view;
    }

    @Override
    public void onResume() {
        Logger2.debug(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results with request code 100 or 101 are handled. For those, data must
        // be non-null, since its extras are read directly.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 100:
            case 101:
                // A missing question_operate gives -1, which matches no case and is ignored.
                // Values 0, 1 and 3 reload the whole list. Value 2 updates only the question named
                // by question_id.
                int questionOperate = data.getIntExtra("question_operate", -1);
                switch (questionOperate) {
                case 0:
                case 1:
                case 3:
                    presenter.refreshQuestions();

                    break;
                case 2:
                    String questionId = data.getStringExtra("question_id");
                    presenter.updateQuestion(questionId);

                    break;
                default:
                }

                break;

            default:
            }
        }
    }

    /**
     * 初始化界面元素
     */
    protected void initViews(View view) {
        searchInput = (EditText) view.findViewById(R.id.et_search);

        // 使用刷新列表
        questionListView = (PullToRefreshListView) view.findViewById(R.id.lv_question);
        // Starts with pull-down only, until a load reports that more data exists.
        questionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        questionListView.setOnRefreshListener(refreshListener);
        // The empty view doubles as a retry button that refreshes the list.
        emptyView = (TextView) CommonUtils2.createEmptyView(getHostActivity());
        emptyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                presenter.refreshQuestions();
            }
        });
        questionListView.setEmptyView(emptyView);
        // Shows the initial empty state before any data has loaded.
        onEmptyStatusChange(ELoadDataStatus.status_init);

        view.findViewById(R.id.ibtn_search).setOnClickListener(viewClickListener);
        view.findViewById(R.id.btn_ask).setOnClickListener(viewClickListener);

        courseSpinner = (Spinner) view.findViewById(R.id.spn_course);
        courseSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    @Override
    protected PartnerFaqPresenter createPresenter() {
        return new PartnerFaqPresenter();
    }

    @Override
    public void showQuestions(List<QuestionInfo> datas) {
        // 创建adapter
        ListView listView = questionListView.getRefreshableView();
        // Each call builds a new adapter that replaces the previous one. The item click listener
        // is attached here, so item taps do nothing before the first list arrives.
        questionAdapter = new QuestionListAdapter(datas, questionItemListener);
        listView.setAdapter(questionAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showCourses(List<CodeTitleInfo> courses) { // 要重新设置数据的地方
        // The spinner gets a new adapter with the converted course names, replacing any earlier
        // list.
        String[] mItems = CommonUtils2.toCourseNames(courses);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getHostActivity(), R.layout.spinner_style, mItems);
        adapter.setDropDownViewResource(R.layout.item_spinner_drop);
        courseSpinner.setAdapter(adapter);
    }

    @Override
    public void onEmptyStatusChange(ELoadDataStatus status) {
        CommonUtils2.updateEmptyView(emptyView, status);
    }

    @Override
    public void refreshQuestionList() {
        // Redraws the current adapter in place, after the presenter has changed the list it shares
        // with the adapter.
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished(boolean hasMoreData) {
        if (questionListView != null) {
            questionListView.onRefreshComplete();
            if (hasMoreData) {
                questionListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                questionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

        }
    }

    @Override
    public String getSearchKeyword() {
        // Returns an empty string if the views are not bound yet.
        return searchInput == null ? "" : searchInput.getText().toString();
    }

    /**
     * The cast requires the host activity to be a BasePActivity.
     */
    @Override
    public void showLoading(int resId) {
        ((BasePActivity) getActivity()).showDefaultDialog(resId);
    }

    @Override
    public void dismissLoading() {
        ((BasePActivity) getActivity()).dismissDefaultDialog();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showToast(int resId) {
        ToastHelper.getInstance().show(getActivity(), resId);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().show(getActivity(), message);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    public Activity getHostActivity() {
        return getActivity();
    }
}
