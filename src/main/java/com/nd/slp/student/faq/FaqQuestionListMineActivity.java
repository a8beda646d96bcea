/*
 * Shows the student's own FAQ questions as a paged list that can be filtered by course, status and
 * search text, and lets the student open or delete a question. Every list load goes through
 * loadData, which requests one page on the io scheduler and hands the result to setViewModel on
 * the main thread. Offset 0 replaces the list and a positive offset appends to it. Tapping an item
 * records it in mSelectedQuestion before opening the detail screen, and onResume uses that record
 * to refetch the question and refresh or drop its row. Long-pressing an unresolved question asks
 * for confirmation, then deletes it on the server and locally.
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
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.student.faq.adapter.FaqQuestionListMineAdapter;
import com.nd.slp.student.faq.adapter.listener.OnRecyclerViewItemClickListener;
import com.nd.slp.student.faq.adapter.listener.OnRecyclerViewLongItemClickListener;
import com.nd.slp.student.faq.databinding.ActivityFaqQuestionListMineBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.AnswerBean;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;
import com.nd.slp.student.faq.network.bean.QuestionsBean;
import com.nd.slp.student.faq.vm.QuestionItemModel;
import com.nd.slp.student.faq.vm.QuestionStatusModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqQuestionListMineActivity extends BaseBindingActivity {

    /**
     * Page size sent with each request; the next page's offset is the adapter's real item count,
     * so after two full pages the request starts at offset 20.
     */
    private static final int ROWS_PER_LOADING = 10;

    private ActivityFaqQuestionListMineBinding mBinding;
    private FaqQuestionListMineAdapter mAdapter;
    private QuestionStatusModel mQuestionStatusModel;
    /**
     * Loading state bound to the layout's state view; it starts at LOADING and each load result
     * moves it to FINISHED, EMPTY or ERROR.
     */
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Null until a course is chosen; while null, loadData sends an empty course code.
     */
    private CommonCodeItemBean mSelectedCourse;
    /**
     * Status code of the chosen status entry, sent with every request; empty until
     * doQuestionStatusSelect runs.
     */
    private String status = "";
    private CommonCodeModel mCommonCodeModel;
    private CommonSearchModel mSearchModel;
    /**
     * Set by doItemClick just before the detail screen opens and cleared by onResume, so the row
     * is refetched once per visit to the detail screen.
     */
    public QuestionItemModel mSelectedQuestion;
    /**
     * List handed to the adapter; each change made here is followed by a notify call on mAdapter
     * so the RecyclerView matches it.
     */
    private final List<QuestionItemModel> mData = new ArrayList<>();
    /**
     * Taken around the bounds-checked reads in the click handlers and around the removal after a
     * delete.
     */
    private final Object mLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_question_list_mine);

        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);

        mQuestionStatusModel = new QuestionStatusModel(getApplicationContext());
        mBinding.setQuestionStatusModel(mQuestionStatusModel);

        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_question_list_mine);

        // The state view shows loading before the first request so the screen is not blank while
        // the first page is fetched.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSearchModel = new CommonSearchModel();
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FaqQuestionListMineAdapter(mData);
        mAdapter.setOnLongItemClickListener(mListener);
        mAdapter.setOnItemClickListener(mOnClickListener);
        mBinding.myRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh reloads from offset 0, replacing the current rows.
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
                // Loads the next page, starting right after the rows already shown.
                loadData(mAdapter.getRealItemCount());
            }
        });

        // First page, with no course, an empty status and the search model's current text.
        loadData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs after returning from a detail screen opened by doItemClick; the id is copied
        // and the field cleared first, so a later resume without a new tap does not refetch.
        if (mSelectedQuestion != null) {
            final String selectedQuestionId = mSelectedQuestion.getQuestionId();
            mSelectedQuestion = null;

            FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
            Observable<QuestionItemBean> observable = service.getQuestionDetail(selectedQuestionId);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<QuestionItemBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 获取详情失败时, 从列表中移除该问题.
                            for (QuestionItemModel itemModel : mData) {
                                // The row is found by id; the break right after remove stops the
                                // for-each before its iterator advances over the changed list.
                                if (itemModel.getQuestionId().equals(selectedQuestionId)) {
                                    mData.remove(itemModel);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onNext(QuestionItemBean selectedItemBean) {
                            for (QuestionItemModel itemModel : mData) {
                                if (itemModel.getQuestionId().equals(selectedQuestionId)) {
                                    itemModel.setTitle(selectedItemBean.getTitle());
                                    itemModel.setContent(selectedItemBean.getContent());

                                    // Counts distinct answerers: the accepted answer's user goes
                                    // in first, then each answer's user not already listed.
                                    // Example: accepted by user A and answers by A, B and A give
                                    // the list [A, B] and a count of 2.
                                    List<String> answerIds = new ArrayList<>();
                                    if (selectedItemBean.getAccepted_answer() != null) {
                                        answerIds.add(selectedItemBean.getAccepted_answer().getAnswer_user());
                                    }

                                    for (AnswerBean answerBean : selectedItemBean.getAnswers()) {
                                        if (!answerIds.contains(answerBean.getAnswer_user())) {
                                            answerIds.add(answerBean.getAnswer_user());
                                        }
                                    }
                                    itemModel.setAnswererCount(getResources(), answerIds.size());

                                    // The row's views are refreshed through the model's own change
                                    // notification rather than through the adapter.
                                    itemModel.notifyChange();

                                    break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 加载数据到 mData,
     *
     * @param offset 数据偏移量
     */
    private void loadData(final int offset) {
        String courseCode = "";
        if (mSelectedCourse != null) {
            courseCode = mSelectedCourse.getCode();
        }
        String status = this.status;
        // Surrounding spaces are trimmed from the search word before it is sent.
        String word = mSearchModel.getSearchText().trim();

        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<QuestionsBean> observable = service.getQuestionsMine(word, courseCode, status, offset, ROWS_PER_LOADING);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page switches the whole screen to the error state, whose
                        // retry lands in onClickErrorState; a failed later page keeps the shown
                        // rows and only shows a toast.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(FaqQuestionListMineActivity.this, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
                        }

                        // The footer is removed after every failed load, just as setViewModel
                        // removes it after every successful one.
                        if (mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                    }

                    @Override
                    public void onNext(QuestionsBean questionsBean) {
                        setViewModel(offset, questionsBean);
                    }
                });
    }

    // 显示数据
    private void setViewModel(final int offset, final QuestionsBean questionsBean) {
        // A fresh load drops the old rows first so the new page replaces them instead of being
        // appended.
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Three outcomes follow. An empty first page shows the empty state. An empty later page
        // means there is nothing more to fetch, so a toast is shown. Otherwise the items are
        // appended as models.
        if (offset == 0 && questionsBean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && questionsBean.getItems().isEmpty()) {
            Toast.makeText(FaqQuestionListMineActivity.this, R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (QuestionItemBean bean : questionsBean.getItems()) {
                QuestionItemModel model = new QuestionItemModel(getResources(), bean);
                mData.add(model);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Reports the new rows at positions starting at offset; for example, offset 10 with 10
        // items covers positions 10 to 19, and an empty page inserts nothing.
        mAdapter.notifyItemRangeInserted(offset, questionsBean.getItems().size());
        mAdapter.removeFooterView();
    }

    public void onCourseSelected(AdapterView<?> adapterView, View view, int position) {
        // The course is stored even on the first callback, so the initial selection still applies
        // to later loads.
        mSelectedCourse = (CommonCodeItemBean) mCommonCodeModel.getAvailableCourses().get(position);
        if (adapterView.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            // AdapterView 初始化的时候会自动调用一次, 这里过滤掉.
            adapterView.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    public void doQuestionStatusSelect(AdapterView<?> adapterView, View view, int position) {
        // As with courses, the status is stored on every callback, but the first callback, which
        // comes from setting up the AdapterView, only marks the view with the init tag instead of
        // reloading.
        status = ((QuestionStatusModel.QuestionStatus) mQuestionStatusModel.getStatuses().get(position)).code;
        if (adapterView.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            adapterView.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // Retry from the error view shows loading again and refetches the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Reloads when the text is cleared or has non-blank content, and skips text made only of
        // spaces: "" and " a" reload, "  " does not.
        if (TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim())) {
            loadData(0);
        }
    }

    private OnRecyclerViewLongItemClickListener mListener = (view, position) -> {
        FaqQuestionListMineActivity.this.doItemLongClick(position);
    };

    private OnRecyclerViewItemClickListener mOnClickListener = (view, position) -> {
        FaqQuestionListMineActivity.this.doItemClick(position);
    };

    private void doItemLongClick(int position) {
        QuestionItemModel model = null;
        synchronized (mLock) {
            // The position is checked against the current list size, so a click on a position past
            // the end of a shrunken list does nothing.
            if (position < mData.size()) {
                model = mData.get(position);
            }
        }

        if (model != null) {
            // Questions whose status is "resolved" cannot be deleted; only a warning is shown.
            if ("resolved".equals(model.getStatus())) {
                showDialogCannotDeleteWarning();
            } else {
                showDialogDelete(model);
            }
        }
    }

    private void doItemClick(int position) {
        QuestionItemModel model = null;
        synchronized (mLock) {
            if (position < mData.size()) {
                model = mData.get(position);
            }
        }

        if (model != null) {
            // Remembered so onResume can refresh or remove this row after the detail screen
            // closes.
            mSelectedQuestion = model;
            startActivity(FaqQuestionDetailActivity.getIntent(getApplicationContext(), model.getQuestionId()));
        }
    }

    // 已解决的问题,不能删除
    private void showDialogCannotDeleteWarning() {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this)
                .setMessage(R.string.slp_faq_question_list_mine_cannot_delete_resolved)
                .setAutoDismiss(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.slp_ok, null);
        builder.create().show();
    }

    private void showDialogDelete(QuestionItemModel model) {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this)
                .setMessage(R.string.slp_faq_delete_question_confirm_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.slp_ok, (dialog, which) -> {
                    // Deletion only starts from the positive button; cancel just closes the
                    // dialog.
                    postDeleteQuestion(model);
                });
        builder.create().show();
    }

    private void postDeleteQuestion(QuestionItemModel model) {
        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<Void> observable = service.deleteMyQuestion(model.getQuestionId());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row stays in the list.
                        Toast.makeText(FaqQuestionListMineActivity.this, R.string.slp_faq_question_list_mine_delete_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void avoid) {
                        synchronized (mLock) {
                            // The local row is removed only after the server call succeeds,
                            // matched by the model object itself.
                            mData.remove(model);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
