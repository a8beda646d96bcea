/*
 * Shows a paged list of FAQ questions fetched through getQuestionsMine, filtered by search text,
 * course and status. Pull-to-refresh, onResume, each filter change and the error retry all call
 * loadData(0), which reloads from the first row. Reaching the last visible item calls loadData
 * with the adapter's real item count, which appends the next page of 10. Responses arrive on the
 * main thread in setViewModel, which resets or extends mData and sets the shared loading state. A
 * long click offers deletion only for unanswered questions, and a click opens the detail screen.
 */
package com.nd.slp.faq.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.FaqQuestionDetailActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.adapter.FaqQuestionListMineAdapter;
import com.nd.slp.faq.adapter.listener.OnRecyclerViewItemClickListener;
import com.nd.slp.faq.adapter.listener.OnRecyclerViewLongItemClickListener;
import com.nd.slp.faq.databinding.SlpFaqFragmentFaqQuestionListMineBinding;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionsBean;
import com.nd.slp.faq.vm.QuestionItemModel;
import com.nd.slp.faq.vm.QuestionStatusModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqMyAskQuestionFragment extends BaseBindingFragment {

    /**
     * Rows requested per page; the offset for the next page is the number of rows already shown.
     */
    private static final int ROWS_PER_LOADING = 10;

    private FaqQuestionListMineAdapter mAdapter;
    private SlpFaqFragmentFaqQuestionListMineBinding mBinding;
    private CommonCodeModel mCommonCodeModel;
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    //题目状态的model
    private QuestionStatusModel mQuestionStatusModel;
    private CommonSearchModel mSearchModel;
    /**
     * Status code sent with every request; set in onCreateView and replaced by
     * doQuestionStatusSelect.
     */
    private String mStatus = "";
    /**
     * Handed to the adapter at construction, so the adapter reads this list directly and each
     * change here must be followed by a notify call.
     */
    private final List<QuestionItemModel> mData = new ArrayList<>();

    //搜索的方向
    private String mTitleType;
    /**
     * Stays null until a course is picked, and loadData then sends an empty course code.
     */
    private CommonCodeItemBean mSelectedCourse;
    /**
     * Guards mData reads in the click handlers and the removal after a delete succeeds.
     */
    private final Object mLock = new Object();

    /**
     * Both lambdas drop the view and forward only the adapter position.
     */
    private OnRecyclerViewLongItemClickListener mListener = (view, position) -> doItemLongClick(position);
    private OnRecyclerViewItemClickListener mOnClickListener = (view, position) -> doItemClick(position);
    //详情需要的题目
    public QuestionItemModel mSelectedQuestion;


    public static FaqMyAskQuestionFragment newInstance() {
        return new FaqMyAskQuestionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned Bundle is discarded; no arguments are read.
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup runs once per fragment instance; later calls return the root of the binding
        // built the first time.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_faq_fragment_faq_question_list_mine, container, false);
            mBinding.setFragment(this);

            mBinding.setLoadingState(mCommonLoadingState);
            //标记搜索方向
            mTitleType = "2";
            //仅方向为"0"时默认设置为等待解决
            mStatus = "0".equals(mTitleType) ? "waiting" : "";
            mQuestionStatusModel = new QuestionStatusModel(getActivity(), mTitleType);
            mBinding.setQuestionStatusModel(mQuestionStatusModel);

            mCommonCodeModel = new CommonCodeModel(getResources());
            mBinding.setCommonCodeModel(mCommonCodeModel);
            // Shows the loading view until the first response sets another state.
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mSearchModel = new CommonSearchModel();
            mSearchModel.bizType.set("FAQ_CENTER");
            mSearchModel.setHintString(R.string.slp_faq_center_search_hint);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            //列表设置
            mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mAdapter = new FaqQuestionListMineAdapter(mData);
            mAdapter.setOnLongItemClickListener(mListener);
            mAdapter.setOnItemClickListener(mOnClickListener);
            mBinding.myRecyclerView.setAdapter(mAdapter);

            mBinding.swipyrefreshlayout.setColorSchemeResources(R.color.slp_main_color);
            //刷新
            mBinding.swipyrefreshlayout.setOnRefreshListener(() -> loadData(0));
            mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int position) {
                    // Using the item count as the offset means that with 20 questions shown, the
                    // request asks for 10 rows starting at row 20.
                    loadData(mAdapter.getRealItemCount());
                }

            });
        }

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }

    private void loadData(final int offset) {

        // The filters are captured at call time, so a later filter change does not alter a request
        // that is already in flight.
        final String status = mStatus;

        final String courseCode = mSelectedCourse != null ? mSelectedCourse.getCode() : "";

        // Trimmed so that surrounding spaces are not sent as part of the keyword.
        final String kw = mSearchModel.getSearchText().trim();
        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .getQuestionsMine(kw, courseCode, status, offset, ROWS_PER_LOADING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the first page fails, the whole list is replaced by the error view;
                        // if a later page fails, the rows already shown stay and a toast is shown
                        // instead.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                        if (mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                    }

                    @Override
                    public void onNext(QuestionsBean bean) {

                        setViewModel(offset, bean);
                    }
                });
    }

    /**
     * For offset 0, the data is cleared first. An empty result then gives the EMPTY state on a
     * first page, or a "no more data" toast and FINISHED on a later page. Otherwise, each item is
     * wrapped in a QuestionItemModel and appended.
     */
    private void setViewModel(final int offset, final QuestionsBean bean) {

        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        if (offset == 0 && bean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && bean.getItems().isEmpty()) {
            Toast.makeText(getActivity(), R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (final QuestionItemBean item : bean.getItems()) {
                final QuestionItemModel model = new QuestionItemModel(getResources(), item, 0);
                mData.add(model);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }

        // For example, offset 10 with 10 items inserted marks positions 10 to 19. For offset 0,
        // mData was just cleared, so the new rows fill positions 0 onward.
        mAdapter.notifyItemRangeInserted(offset, bean.getItems().size());
        mAdapter.removeFooterView();
    }

    /**
     * Bound from the layout as the course spinner's selection callback. The first call only marks
     * the view with the tag_view_init tag, since onResume already loads; every later selection
     * reloads from row 0.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position);
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }

    }

    public void doQuestionStatusSelect(AdapterView<?> parent, View view, int position) {
        // Takes the status code of the entry at the selected position in the status model's list.
        mStatus = mQuestionStatusModel.getStatuses().get(position).code;
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Text that is non-empty but only whitespace is ignored, so typing spaces triggers no
        // request. Clearing the box completely still reloads, with no keyword.
        if (!TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(s.toString().trim())) {
            return;
        }
        loadData(0);
    }

    private void doItemLongClick(int position) {
        QuestionItemModel model = null;
        synchronized (mLock) {
            // The position is checked against the current size because the list may have been
            // cleared or shrunk since the row was drawn.
            if (position < mData.size()) {
                model = mData.get(position);
            }
        }
        if (model == null) {
            return;
        }
        // Questions that already have an answer cannot be deleted; only a toast is shown.
        if (model.hasAnswer()) {
            Toast.makeText(getActivity(), R.string.slp_faq_question_list_mine_cannot_delete, Toast.LENGTH_SHORT).show();
        } else {
            showDialogDelete(model);
        }
    }

    private void doItemClick(int position) {
        // Negative positions are ignored before the list is read.
        if (position < 0) {
            return;
        }
        QuestionItemModel model = null;
        synchronized (mLock) {
            if (position < mData.size()) {
                model = mData.get(position);
            }
        }

        if (model == null) {
            return;
        }
        //问答详情
        mSelectedQuestion = model;
        startActivity(FaqQuestionDetailActivity.getIntent(getActivity(),
                model.getQuestionId()));
    }

    /**
     * Deletion happens only through the positive button; Cancel has no listener and just closes
     * the dialog.
     */
    private void showDialogDelete(final QuestionItemModel question) {
        new SlpAlertDialog.Builder(getActivity())
                .setMessage(R.string.slp_faq_delete_question_confirm_msg)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .setPositiveButton(R.string.slp_ok, (dialog, which) -> {
                    postDeleteQuestion(question);
                })
                .create()
                .show();
    }

    /**
     * Asks the server to delete the question by id. On success, the same model object is removed
     * from mData. On failure, a toast is shown and the list is left unchanged.
     */
    private void postDeleteQuestion(final QuestionItemModel model) {


        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .deleteMyQuestion(model.getQuestionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), R.string.slp_faq_question_list_mine_delete_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        synchronized (mLock) {
                            mData.remove(model);
                        }
                        // A full refresh is used because the removed row's index is not tracked.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClickErrorState(View v) {
        // Retry from the error view shows the loading view again and reloads the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }
}
