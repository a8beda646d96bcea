/*
 * Lists the current user's answers in pages of ten, filtered by search text, course and answer
 * status, and opens a question's detail screen when a row is tapped. Any filter change,
 * pull-to-refresh or retry reloads from offset 0, which clears the list; reaching the last visible
 * row loads the next page at the current item count. Requests run on an IO thread and their
 * results update the list and the loading-state view on the main thread.
 */
package com.nd.slp.student.faq;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.faq.adapter.FaqMyAnswersAdapter;
import com.nd.slp.student.faq.databinding.ActivityFaqMyAnswersBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.MyAnswerItemBean;
import com.nd.slp.student.faq.network.bean.MyAnswersBean;
import com.nd.slp.student.faq.vm.AnswerStatusModel;
import com.nd.slp.student.faq.vm.MyAnswerItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的回答页面
 */
public class FaqMyAnswersActivity extends BaseBindingActivity {

    /**
     * Row count per request; pages start at offsets 0, 10, 20 and so on.
     */
    private static final int ROWS_PER_LOADING = 10;

    private ActivityFaqMyAnswersBinding mBinding;
    private FaqMyAnswersAdapter mAdapter;

    private CommonLoadingState mCommonLoadingState;
    private CommonSearchModel mSearchModel;
    private CommonCodeModel mCommonCodeModel;
    private AnswerStatusModel mAnswerStatusModel;

    private final List<MyAnswerItemModel> mData = new ArrayList<>();
    /**
     * Null until a course is picked; requests then send a null course code.
     */
    private CommonCodeItemBean mSelectedCourse;
    /**
     * Null until a status is picked; requests then pass null for the status.
     */
    private String mSelectedAnswerStatusCode;

    public FaqMyAnswersActivity() {
        mCommonLoadingState = new CommonLoadingState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_my_answers);
        mBinding.setActivity(this);

        mBinding.setLoadingState(mCommonLoadingState);
        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_my_answers_title);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSearchModel = new CommonSearchModel();
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        mAnswerStatusModel = new AnswerStatusModel(getResources());
        mBinding.setAnswerStatusModel(mAnswerStatusModel);

        // 初始化问题列表
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FaqMyAnswersAdapter(mData);
        // Tapping a row opens the detail screen for the question id held by that row's model.
        mAdapter.setOnItemClickListener((view, model) -> {
            startActivity(FaqQuestionDetailActivity.getIntent(this, model.getQuestionId()));
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);
        mBinding.swipyrefreshlayout.setOnRefreshListener(() -> {
            Log.i(TAG, "onRefresh..");
            // Refresh reloads from offset 0 without switching to LOADING, so the current rows stay
            // visible until replaced.
            loadData(0);
        });
        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                Log.i(TAG, "onLastItemVisible..");
                // Requests from the current item count, e.g. offset 30 once three full pages are
                // shown.
                loadData(mAdapter.getRealItemCount());
            }
        });

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    /**
     * 加载数据
     * @param offset 偏移量
     */
    private void loadData(final int offset) {
        String courseCode = null;
        if (mSelectedCourse != null) {
            courseCode = mSelectedCourse.getCode();
        }
        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        // Search text is trimmed and the course and status codes may be null; the fourth argument
        // is always null, and offset with ROWS_PER_LOADING selects the page.
        Observable<MyAnswersBean> observable = service.getMyAnswers(mSearchModel.getSearchText().trim(), courseCode, mSelectedAnswerStatusCode, null, offset, ROWS_PER_LOADING);

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyAnswersBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed first page switches to the error state; a failed later page only toasts
                // and keeps the loaded rows.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    // toast给用户
                    Toast.makeText(FaqMyAnswersActivity.this, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
                }

                // 移除列表可能存在的Footer View
                mAdapter.removeFooterView();
            }

            @Override
            public void onNext(MyAnswersBean myAnswersBean) {
                // 设置ViewModel
                setViewModel(offset, myAnswersBean);
            }
        });
    }

    /**
     * 设置Model
     * @param offset 偏移量
     * @param myAnswersBean 问题列表数据
     */
    private void setViewModel(final int offset, final MyAnswersBean myAnswersBean) {
        // 清空现有数据
        if (offset == 0) {
            // Offset 0 starts a new query, so previous rows are dropped first.
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // 设置adapter数据源
        if (offset == 0 && myAnswersBean.getItems().isEmpty()) {
            // This branch sets EMPTY directly; the other two set FINISHED.
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && myAnswersBean.getItems().isEmpty()) {
            Toast.makeText(this, R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (MyAnswerItemBean itemBean : myAnswersBean.getItems()) {
                MyAnswerItemModel model = new MyAnswerItemModel(getResources(), itemBean);
                mData.add(model);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }

        // Runs for every branch; an empty page notifies zero items, and otherwise the list is
        // assumed to have held exactly offset rows, e.g. offset 10 with 4 items marks positions 10
        // to 13.
        mAdapter.notifyItemRangeInserted(offset, myAnswersBean.getItems().size());

        // 移除列表可能存在的Footer View
        mAdapter.removeFooterView();
    }

    /**
     * 下拉框"课程"选择
     * @param parent 下拉框
     * @param view 点击项
     * @param position 点击序号
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position);

        // 修复下拉框“自动加载”bug
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    /**
     * 下拉框"类型"选择
     * @param parent 下拉框
     * @param view 点击项
     * @param position 点击序号
     */
    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        mSelectedAnswerStatusCode = mAnswerStatusModel.getCodes().get(position);

        // 修复下拉框“自动加载”bug
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // 如果传入的是清空值，或者包含有非空字符串，则发起搜索请求
        // 这样做是为了避免传入空格时无效
        if (TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim())) {
            loadData(0);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // Retry shows LOADING and refetches the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }
}
