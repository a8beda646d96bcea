/*
 * Shows the current user's own FAQ questions as a paged list that can be filtered by course,
 * status and search text, and lets the user open or delete a question. Each filter change,
 * pull-to-refresh or error retry calls loadData(0), which fetches a first page of ROWS_PER_LOADING
 * rows and replaces the list. Reaching the last visible row calls loadData with the adapter's real
 * item count to append the next page. Pages reach mData, the list the adapter was built on,
 * through setViewModel. mCommonLoadingState drives the loading, empty, error and finished views,
 * and a tapped question is kept in mSelectedQuestion so onResume can refresh or drop its row.
 */
package com.nd.slp.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.adapter.FaqQuestionListMineAdapter;
import com.nd.slp.faq.adapter.listener.OnRecyclerViewItemClickListener;
import com.nd.slp.faq.adapter.listener.OnRecyclerViewLongItemClickListener;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqQuestionListMineBinding;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionsBean;
import com.nd.slp.faq.vm.QuestionItemModel;
import com.nd.slp.faq.vm.QuestionStatusModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqQuestionListMineActivity extends BaseBindingActivity {

    private static final String TAG = FaqQuestionListMineActivity.class.getSimpleName();
    /**
     * Page size for every getQuestionsMine request; if the adapter reports 20 real items, the next
     * page is asked for at offset 20 with 10 rows.
     */
    private static final int ROWS_PER_LOADING = 10;
    /**
     * Backing list shared with the adapter: setViewModel appends to it, while the refresh, delete
     * and detail-error paths clear or remove entries and then notify the adapter.
     */
    private final List<QuestionItemModel> mData = new ArrayList<>();

    private FaqQuestionListMineAdapter mAdapter;
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private SlpFaqActivityFaqQuestionListMineBinding mBinding;
    private CommonCodeModel mCommonCodeModel;
    private CommonSearchModel mSearchModel;
    private QuestionStatusModel mQuestionStatusModel;
    /**
     * Status sent with each page request; onCreate sets it from the title type and
     * doQuestionStatusSelect replaces it.
     */
    private String mStatus = "";
    private OnRecyclerViewLongItemClickListener mListener =
            (View view, int position) -> doItemLongClick(position);
    private OnRecyclerViewItemClickListener mOnClickListener =
            (view, position) -> doItemClick(position);
    /**
     * Guards the reads of mData in the two click handlers and the removal after a successful
     * delete.
     */
    private final Object mLock = new Object();
    private String mTitleType;
    /**
     * Course chosen through onCourseSelected; while it is null, requests send an empty course
     * code.
     */
    private CommonCodeItemBean mSelectedCourse;
    /**
     * Set by doItemClick just before the detail screen starts, then read and cleared by onResume,
     * so each tap leads to at most one refresh of that row.
     */
    public QuestionItemModel mSelectedQuestion;

    /**
     * The type is stored under the extra key "0"; onCreate reads it back, and a type of "0" starts
     * the list with the "waiting" status while any other type starts with an empty status.
     */
    public static Intent getIntent(Context context, String type) {
        Intent intent = new Intent(context, FaqQuestionListMineActivity.class);
        intent.putExtra("0", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_question_list_mine);
        mBinding.setActivity(this);

        mBinding.setLoadingState(mCommonLoadingState);

        mTitleType = getIntent().getStringExtra("0");
        if ("0".equals(mTitleType)) {
            mStatus = "waiting";
        } else {
            mStatus = "";
        }

        mQuestionStatusModel = new QuestionStatusModel(getApplicationContext(), mTitleType);
        mBinding.setQuestionStatusModel(mQuestionStatusModel);
        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_question_list_mine);
        // Starts in the loading state; setViewModel or loadData's error callback replaces it once
        // the first page answers.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mSearchModel = new CommonSearchModel();
        mSearchModel.bizType.set("FAQ_CENTER");
        mSearchModel.setHintString(R.string.slp_faq_center_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.myRecyclerView.setLayoutManager(layoutManager);
        // The adapter wraps mData itself, so every change to mData must be followed by a notify
        // call before the list shows it.
        mAdapter = new FaqQuestionListMineAdapter(mData);
        mAdapter.setOnLongItemClickListener(mListener);
        mAdapter.setOnItemClickListener(mOnClickListener);
        mBinding.myRecyclerView.setAdapter(mAdapter);

        mBinding.swipyrefreshlayout.setColorSchemeResources(R.color.slp_main_color);
        // Pull-to-refresh restarts at offset 0, which makes setViewModel clear mData before adding
        // the new first page.
        mBinding.swipyrefreshlayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            loadData(0);
        });

        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Restores the adapter's default footer, which both loadData callbacks remove
                // again once a page request answers.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int itemCount) {
                Log.d(TAG, "onLastItemVisible..");
                // Asks for the next page starting at the adapter's real item count; with 10 rows
                // loaded, the next request uses offset 10.
                loadData(mAdapter.getRealItemCount());
            }
        });

        // Initial load. The first onCourseSelected and doQuestionStatusSelect calls for each view
        // only set a marker tag, so they do not repeat this request.
        loadData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a row was tapped. The id is copied and the field cleared before the
        // request, so a later resume does not fetch the same question again.
        if(mSelectedQuestion != null) {
            final String selectedQuestionId = mSelectedQuestion.getQuestionId();
            mSelectedQuestion = null;
            RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                    .getQuestionDetail(selectedQuestionId, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<QuestionItemBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 获取详情失败时，从列表中移除该问题
                            for (QuestionItemModel questionItemModel : mData) {
                                if (questionItemModel.getQuestionId().equals(selectedQuestionId)) {
                                    // Removing inside the for-each works only because the loop
                                    // breaks right after; continuing the iteration would throw
                                    // ConcurrentModificationException.
                                    mData.remove(questionItemModel);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onNext(QuestionItemBean questionItemBean) {
                            // A deleted question (is_del 1) with no reason gets the self-deleted
                            // text as its reason on the fetched bean.
                            if (questionItemBean != null
                                    && questionItemBean.getIs_del() == 1
                                    && TextUtils.isEmpty(questionItemBean.getDelete_reason())) {
                                questionItemBean.setDelete_reason(getString(R.string.slp_faq_stu_self_delete));
                            }
                            for (QuestionItemModel questionItemModel : mData) {
                                if (questionItemModel.getQuestionId().equals(selectedQuestionId)) {
                                    questionItemModel.setTitle(questionItemBean.getTitle());
                                    questionItemModel.setContent(questionItemBean.getContent());

                                    // Counts distinct answerers, with the accepted answer's user
                                    // first and then each answer user not yet listed; accepted by
                                    // A with answers from A, B and A gives [A, B] and a count of
                                    // 2.
                                    List<String> answerUsers = new ArrayList<String>();
                                    if (questionItemBean.getAccepted_answer() != null) {
                                        answerUsers.add(questionItemBean.getAccepted_answer().getAnswer_user());
                                    }
                                    for (AnswerBean answerBean : questionItemBean.getAnswers()) {
                                        if (!answerUsers.contains(answerBean.getAnswer_user())) {
                                            answerUsers.add(answerBean.getAnswer_user());
                                        }
                                    }

                                    questionItemModel.setAnswererCount(getResources(), answerUsers.size());
                                    // Refreshes the row through the model's own change
                                    // notification instead of notifying the adapter.
                                    questionItemModel.notifyChange();
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requests one page with the trimmed search text, course code and status, starting at offset,
     * and hands the result to setViewModel on the main thread. Offset 0 means a full reload; any
     * other offset appends.
     */
    private void loadData(final int offset) {
        String courseCode = mSelectedCourse != null ? mSelectedCourse.getCode() : "";
        String status = mStatus;
        String search = mSearchModel.getSearchText().trim();
        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .getQuestionsMine(search, courseCode, status, offset, ROWS_PER_LOADING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page switches to the error view, whose retry is
                        // onClickErrorState; a failed later page keeps the rows on screen and only
                        // shows a toast.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(FaqQuestionListMineActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                        // The footer restored by onScrollUp is removed on both paths.
                        if (mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                    }

                    @Override
                    public void onNext(QuestionsBean questionItemBeens) {
                        setViewModel(offset, questionItemBeens);
                    }
                });
    }

    /**
     * Offset 0 first empties mData. An empty page then sets EMPTY for offset 0, or shows a
     * no-more-data toast for later offsets, and a non-empty page is wrapped in QuestionItemModel
     * rows appended to mData.
     */
    private void setViewModel(int offset, QuestionsBean questionItems) {
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (offset == 0 && questionItems.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && questionItems.getItems().isEmpty()){
            Toast.makeText(FaqQuestionListMineActivity.this, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (QuestionItemBean questionItemBean : questionItems.getItems()) {
                QuestionItemModel questionItemModel = new QuestionItemModel(getResources(), questionItemBean, 0);
                mData.add(questionItemModel);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }

        // Announces the inserted range at offset; offset 10 with 10 items inserts positions 10 to
        // 19, and an empty page inserts a count of 0.
        mAdapter.notifyItemRangeInserted(offset, questionItems.getItems().size());
        mAdapter.removeFooterView();
    }

    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position);
        // The first call for a given view only stores a marker tag under tag_view_init and keeps
        // the selection without reloading; each later call reloads from offset 0 with the new
        // course.
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    public void doQuestionStatusSelect(AdapterView<?> parent, View view, int position) {
        // Same marker-tag rule as onCourseSelected, applied to the selected status code.
        mStatus = mQuestionStatusModel.getStatuses().get(position).code;
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Text made only of spaces is ignored, so "  " returns here; an empty string reloads the
        // first page, and "ab " reloads because loadData trims it to "ab".
        if (!TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(s.toString().trim())) {
            return;
        }
        loadData(0);
    }

    private void doItemLongClick(int position) {
        final QuestionItemModel data;
        synchronized (mLock) {
            // Positions at or beyond mData.size() yield no item, so those clicks are ignored.
            if (position < mData.size()) {
                data = mData.get(position);
            } else {
                data = null;
            }
        }
        if (data == null) return;

        // A question that already has an answer cannot be deleted and only gets a toast; otherwise
        // the user confirms in a dialog before postDeleteQuestion runs.
        if (data.hasAnswer()) {
            Toast.makeText(this, R.string.slp_faq_question_list_mine_cannot_delete, Toast.LENGTH_SHORT).show();
        } else {
            showDialogDelete(data);
        }
    }

    private void doItemClick(int position) {
        if (position < 0) return;
        final QuestionItemModel data;
        synchronized (mLock) {
            if (position < mData.size()) {
                data = mData.get(position);
            } else {
                data = null;
            }
        }
        if (data == null) return;
        // Kept so onResume can refresh this row when the detail screen returns.
        mSelectedQuestion =  data;

        startActivity(FaqQuestionDetailActivity.getIntent(getApplicationContext(), data.getQuestionId()));
    }

    private void showDialogCannotDeleteWarning() {
        new SlpAlertDialog.Builder(this)
                .setMessage(R.string.slp_faq_question_list_mine_cannot_delete)
                .setAutoDismiss(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.slp_I_see, null)
                .create()
                .show();
    }

    private void showDialogDelete(final QuestionItemModel questionItem) {
        new SlpAlertDialog.Builder(this)
                .setMessage(R.string.slp_faq_delete_question_confirm_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .setPositiveButton(R.string.slp_ok, (dialog, which) -> postDeleteQuestion(questionItem))
                .create()
                .show();
    }

    /**
     * Deletes the question on the server. Only on success is that same model object removed from
     * mData; a failure leaves the list as it is and shows a toast.
     */
    private void postDeleteQuestion(final QuestionItemModel questionItem) {
        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .deleteMyQuestion(questionItem.getQuestionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FaqQuestionListMineActivity.this, R.string.slp_faq_question_list_mine_delete_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        synchronized (mLock) {
                            mData.remove(questionItem);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClickErrorState(View view) {
        // Resets to loading before retrying the first page, because loadData's callbacks only
        // change the state once a response or error arrives.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }
}
