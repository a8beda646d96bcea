/*
 * Shows a paged, searchable list of questions that can be filtered by course, fetching pages of
 * ten from FaqRequestService on an IO thread and applying results on the main thread. Every reload
 * calls loadData with offset 0, which clears the list and drives the loading-state view, while
 * reaching the last item requests the next page at the current item count. When the activity
 * resumes with the static selected-question id set, it refetches that one question and patches or
 * removes the matching row in place, so the rest of the list stays as it was.
 */
package com.nd.slp.student.faq;

import android.content.Intent;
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
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.faq.adapter.FaqCenterQuestionAdapter;
import com.nd.slp.student.faq.biz.FaqIntentHelp;
import com.nd.slp.student.faq.databinding.ActivityFaqCenterBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.AnswerBean;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;
import com.nd.slp.student.faq.network.bean.QuestionsBean;
import com.nd.slp.student.faq.vm.QuestionItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问答广场页面
 */
public class FaqCenterActivity extends BaseBindingActivity {

    /**
     * Page size sent as the row count of every request; with 10, pages start at offsets 0, 10, 20
     * and so on.
     */
    private static final int ROWS_PER_LOADING = 10;

    /**
     * Static, so its value is shared by every instance and outlives this activity; it is cleared
     * in onCreate and read then cleared in onResume, so each stored id causes at most one detail
     * request.
     */
    public static String SELECTED_QUESTION_ID = null;

    private ActivityFaqCenterBinding mBinding;
    private FaqCenterQuestionAdapter mAdapter;

    /**
     * Built in the constructor, so it already exists when onCreate binds it to the layout and the
     * state view.
     */
    private CommonLoadingState mCommonLoadingState;
    private CommonSearchModel mSearchModel;
    private CommonCodeModel mCommonCodeModel;

    /**
     * Final and only changed in place through clear, add and remove, each followed by an adapter
     * notification.
     */
    private final List<QuestionItemModel> mData = new ArrayList<>();
    /**
     * Null until the user picks a course; requests then send a null course code.
     */
    private CommonCodeItemBean mSelectedCourse;

    public FaqCenterActivity() {
        mCommonLoadingState = new CommonLoadingState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 重置SELECTED_QUESTION_ID的值
        FaqCenterActivity.SELECTED_QUESTION_ID = null;

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_center);
        mBinding.setActivity(this);

        mBinding.setLoadingState(mCommonLoadingState);
        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_center_title);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSearchModel = new CommonSearchModel();
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        // 初始化问题列表
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FaqCenterQuestionAdapter(mData);
        mBinding.myRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads from offset 0 without switching to LOADING, so the current rows
        // stay visible until the response replaces them.
        mBinding.swipyrefreshlayout.setOnRefreshListener(() -> {
            Log.i(TAG, "onRefresh..");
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
                // The next page starts at the adapter's item count; e.g. with 20 rows loaded this
                // requests rows 20 to 29.
                loadData(mAdapter.getRealItemCount());
            }
        });

        // LOADING is shown only for this first load, error retries and request code 101;
        // refreshes, searches and course changes reload without it.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 更新当前正在浏览的一项的数据
        if (!TextUtils.isEmpty(FaqCenterActivity.SELECTED_QUESTION_ID)) {
            // Copied to a final local and cleared at once, so the callbacks match against this id
            // even if the static field changes later, and a later resume does not refetch it.
            final String selectedQuestionId = SELECTED_QUESTION_ID;
            SELECTED_QUESTION_ID = null;

            FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
            Observable<QuestionItemBean> observable = service.getQuestionDetail(selectedQuestionId);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QuestionItemBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Only the question-not-exist error removes the row; any other error leaves
                    // the list unchanged.
                    if ("FEP/QUESTION_NOT_EXIST".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                        // 当前需要更新的问题不存在，应该将其从列表中去除
                        for (QuestionItemModel itemModel : mData) {
                            if (itemModel.getQuestionId().equals(selectedQuestionId)) {
                                // The loop returns straight after the removal, so iteration never
                                // continues over the modified list.
                                mData.remove(itemModel);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onNext(QuestionItemBean selectedItemBean) {
                    // 正常更新操作
                    for (QuestionItemModel itemModel : mData) {
                        if (itemModel.getQuestionId().equals(selectedQuestionId)) {
                            itemModel.setTitle(selectedItemBean.getTitle());
                            itemModel.setContent(selectedItemBean.getContent());

                            // 计算回答人数
                            List<String> answerIds = new ArrayList<>();
                            // Counts distinct answering users: the accepted answer's user plus
                            // each answer's user not already listed, e.g. accepted by u1 and
                            // answers by u1, u2, u2 give a count of 2.
                            if (selectedItemBean.getAccepted_answer() != null) {
                                answerIds.add(selectedItemBean.getAccepted_answer().getAnswer_user());
                            }
                            for (AnswerBean answerBean : selectedItemBean.getAnswers()) {
                                if (!answerIds.contains(answerBean.getAnswer_user())) {
                                    answerIds.add(answerBean.getAnswer_user());
                                }
                            }
                            itemModel.setAnswererCount(getResources(), answerIds.size());

                            // Updates only the matching row in place; the break stops after the
                            // first match.
                            itemModel.notifyChange();
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载数据
     * @param offset 偏移量
     */
    private void loadData(final int offset) {
        // Course code stays null when no course is selected; the search text is trimmed, so
        // surrounding spaces never reach the request.
        String courseCode = null;
        if (mSelectedCourse != null) {
            courseCode = mSelectedCourse.getCode();
        }
        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<QuestionsBean> observable = service.getQuestions(mSearchModel.getSearchText().trim(), courseCode, offset, ROWS_PER_LOADING);

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QuestionsBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed first page replaces the list with the error state, whose retry goes
                // through onClickErrorState; a failed later page only toasts and keeps the rows
                // already shown.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    // toast给用户
                    Toast.makeText(FaqCenterActivity.this, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
                }

                // 移除列表可能存在的Footer View
                if (mAdapter != null) {
                    mAdapter.removeFooterView();
                }
            }

            @Override
            public void onNext(QuestionsBean questionsBean) {
                // 设置ViewModel
                setViewModel(offset, questionsBean);
            }
        });
    }

    /**
     * 设置Model
     * @param offset 偏移量
     * @param questionsBean 问题列表数据
     */
    private void setViewModel(final int offset, final QuestionsBean questionsBean) {
        // FINISHED is set first so the empty branch below can override it with EMPTY.
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

        // 清空现有数据
        if (offset == 0) {
            // Offset 0 means a fresh query, so old rows are dropped before the new page is added.
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // 设置adapter数据源
        if (offset == 0 && questionsBean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && questionsBean.getItems().isEmpty()) {
            Toast.makeText(this, R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
        } else {
            for (QuestionItemBean bean : questionsBean.getItems()) {
                QuestionItemModel model = new QuestionItemModel(getResources(), bean);
                mData.add(model);
            }

            // Assumes the list held exactly offset rows before this page; e.g. offset 10 with 7
            // new items notifies positions 10 to 16.
            mAdapter.notifyItemRangeInserted(offset, questionsBean.getItems().size());
        }

        // 移除列表可能存在的Footer View
        mAdapter.removeFooterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // A RESULT_OK for request code 101 reloads from the first page with the loading state
            // shown.
            case 101:
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                loadData(0);
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    public void onSearchTextChanged(Editable s) {
        // 如果传入的是清空值，或者包含有非空字符串，则发起搜索请求
        // 这样做是为了避免传入空格时无效
        if (TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim())) {
            loadData(0);
        }
    }

    /**
     * 点击"我要提问"
     */
    public void onClickAskBtn(View view) {
        FaqIntentHelp.startAskQuestionActivity(this);
    }

    @Override
    public void onClickErrorState(View view) {
        // Retry from the error view shows LOADING again and refetches the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onClickEmptyState(View view) {
    }
}
