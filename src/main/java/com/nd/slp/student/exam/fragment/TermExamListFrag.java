/*
 * Shows a paged list of the student's exams of one ExamType, filtered by course, status and grade
 * codes picked through AdapterView callbacks bound in the layout. The system config is fetched
 * once, then getMyExams is called with a page size and an offset. Offset 0 replaces the list and
 * drives the LOADING, EMPTY or ERROR state, while larger offsets append rows and report failures
 * by toast. Every request joins one CompositeSubscription that onPause unsubscribes. When the user
 * comes back from an exam opened here, onResume queries that exam again and either removes its row
 * or replaces it with fresh status and disabled flag.
 */
package com.nd.slp.student.exam.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.exam.ExamDispatcherActivity;
import com.nd.slp.student.exam.ExamType;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.TermExamAdapter;
import com.nd.slp.student.exam.databinding.SlpFragmentTermExamListBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamListBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.network.bean.TempExamIsDisabledBean;
import com.nd.slp.student.exam.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.vm.ExamItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TermExamListFrag extends BaseBindingFragment {

    /**
     * Row count sent with each getMyExams call; after a first page of 20 items, reaching the end
     * requests offset 20.
     */
    private static final int ROWS_PER_LOADING = 20;

    /**
     * Bundle key under which newInstance stores the ExamType that onCreate reads back.
     */
    private static final String ARG_EXAM_TYPE = "examType";

    private static final String TAG = TermExamListFrag.class.getName();

    /**
     * Shared view state bound to the layout and the state stub; the load callbacks and lifecycle
     * methods move it between LOADING, FINISHED, ERROR and EMPTY.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private ExamRequestService mRequestService;

    /**
     * Holds every live request so onPause can cancel them together; an unsubscribed
     * CompositeSubscription unsubscribes anything added later, which is why onResume builds a new
     * one.
     */
    private CompositeSubscription mCompositeSubscription;

    private CommonCodeModel mCommonCodeModel;

    private SlpFragmentTermExamListBinding mBinding;

    private TermExamAdapter mAdapter;

    /**
     * Filter codes passed to getMyExams; each stays null until its AdapterView reports a
     * selection, and null is passed on as it is.
     */
    private String mSelectedCourse;

    private String mSelectedStatus;

    private String mSelectedGrade;

    private String mSelectedExamId; // 用于标示用户上一次点击的examId，必须在onResume中刷新一次状态，防止用户在考试列表点击答题之后，界面的状态没有改变

    private ExamType mExamType; // 标记考试列表加载的考试类型

    /**
     * Backing list handed to TermExamAdapter by reference; every change here is followed by the
     * matching notify call so adapter positions stay in step.
     */
    private final List<ExamItemModel> mData = new ArrayList<>();

    /**
     * Passed to each ExamItemModel; stays null after a failed fetch, so the next refreshData tries
     * to load it again.
     */
    private SlpSystemConfig mSlpSystemConfig;

    public TermExamListFrag() {

    }

    /**
     * Keeps the type in the fragment arguments so it survives recreation of the fragment.
     */
    public static TermExamListFrag newInstance(ExamType examType) {
        TermExamListFrag fragment = new TermExamListFrag();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXAM_TYPE, examType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRequestService = RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestService.class);

        // Only Term and Daily report a platform function event; any other type reports none.
        if (getArguments() != null) {
            mExamType = (ExamType) getArguments().getSerializable(ARG_EXAM_TYPE);

            if(ExamType.Term.equals(mExamType)){
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_XueQiZongCe());
            }else if(ExamType.Daily.equals(mExamType)){
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_RiChangCePing());
            }
        }
    }

    public boolean isDailyExamType() {
        return ExamType.Daily.equals(mExamType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        mCompositeSubscription = new CompositeSubscription();

        // The binding outlives view recreation, so the adapter, listeners and state are set up
        // only on the first call and later calls return the same root view.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_term_exam_list, container, false);

            mCommonCodeModel = new CommonCodeModel(getResources());
            mBinding.setCommonCodeModel(mCommonCodeModel);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            // 首次加载
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
            mAdapter = new TermExamAdapter(mData);
            // Remembers the clicked id before opening the exam so onResume can refresh just that
            // row when the user returns.
            mAdapter.setOnItemClickListener((v, model) -> {
                mSelectedExamId = model.getBean().getId();
                startActivity(ExamDispatcherActivity.getIntent(getActivity(), model.getBean().getId()));
            });
            mBinding.recyclerView.setAdapter(mAdapter);

            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
                refreshData();
            });

            mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {

                @Override
                public void onScrollUp() {
                    // Puts the default footer back when the user scrolls up, after a load may have
                    // removed it.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int lastItemPosition) {
                    Log.i(TAG, "onLastItemVisible..");
                    // The next page starts at the count of real items, footer excluded; with 40
                    // rows loaded this requests offset 40.
                    loadData(mAdapter.getRealItemCount());
                }
            });
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shows the loading state and starts the first page each time the view is created.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        refreshData();
    }

    /**
     * The config must be present before rows are built, so it is fetched first when missing; if
     * that fetch fails the page shows the error state and no list request is sent.
     */
    private void refreshData() {
        if (mSlpSystemConfig == null) {
            CourseLogoBiz.loadSlpSystemConfig(getActivity(), new CourseLogoBiz.CallBack() {
                @Override
                public void loadBack(SlpSystemConfig config) {
                    mSlpSystemConfig = config;
                    reLoadData();
                }

                @Override
                public void onError(Throwable e) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                }
            });
        } else {
            reLoadData();
        }
    }

    /**
     * Always restarts at offset 0, which setViewModel treats as replacing the whole list.
     */
    private void reLoadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0); // 一开始默认从0开始请求
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause leaves the composite unsubscribed, so a new one is needed or the requests below
        // would be cancelled as soon as they are added.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        if (!TextUtils.isEmpty(mSelectedExamId)) {
            final String tempExamId = mSelectedExamId; // 用于存储上一次点击的examId
            // Cleared right away so a later onResume without a new click sends no request.
            mSelectedExamId = null;
            Observable<ExamListItemBean> observable = mRequestService.getMyExamsInfo(tempExamId);
            Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ExamListItemBean>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Only the native code FEP/EXAM_INVALID removes the row with that id, stopping
                    // at the first match; any other error leaves the list unchanged.
                    if (SdpErrorCodeUtil.getSdpNativeCode(e).equals("FEP/EXAM_INVALID")) {
                        for (int j = 0; j < mData.size(); j++) {
                            ExamItemModel itemModel = mData.get(j);
                            if (itemModel.getBean().getId().equals(tempExamId)) { // 点击的上一次考试是当前原来在列表的考试
                                mData.remove(j);
                                mAdapter.notifyItemRemoved(j);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onNext(ExamListItemBean selectedItemBean) {
                    if (selectedItemBean != null) {
                        // The list item alone does not carry the disabled flag used here, so a
                        // second request fetches it before the row is replaced.
                        getIsDisabledValue(tempExamId, selectedItemBean);
                    }
                }
            });
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Callbacks of the cancelled requests will not run, so a first-page load cut off here
        // would never leave LOADING without the step below.
        if (!mCompositeSubscription.isUnsubscribed()) { // 页面隐藏的时候把刷新的请求全部停掉
            mCompositeSubscription.unsubscribe();
        }

        // 修复当loading状态时关闭当前页面，重新打开时还会是转圈loading的BUG
        if (mCommonLoadingState.getState().equals(CommonLoadingState.State.LOADING)) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
    }

    /**
     * 根据examId去请求getExamBaseInfo接口获取最新的disabled值
     */
    @Deprecated
    private void getIsDisabledValue(final String examId, final ExamListItemBean selectedItemBean) {
        // Failures of this request are ignored, so the row keeps its old data; the new flag is
        // copied onto the freshly fetched list item, not onto the stored one.
        Observable<TempExamIsDisabledBean> observable = mRequestService.getExamBaseInfo(examId);
        Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TempExamIsDisabledBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TempExamIsDisabledBean examIsDisabledBean) {
                if (examIsDisabledBean != null) {
                    for (int j = 0; j < mData.size(); j++) {
                        ExamItemModel itemModel = mData.get(j);
                        // 同一个试卷且状态不一样，准确更新列表对应的item
                        if (itemModel.getBean().getId().equals(selectedItemBean.getId())
                                && !itemModel.getBean().getStatus().equals(selectedItemBean.getStatus())) {
                            selectedItemBean.setIs_disabled(examIsDisabledBean.is_disabled());
                            ExamItemModel model = new ExamItemModel(selectedItemBean, mSlpSystemConfig);
                            mData.set(j, model);
                            mAdapter.notifyItemChanged(j);
                            return;
                        }
                    }
                }
            }
        });

        mCompositeSubscription.add(subscription);
    }

    /**
     * @param offset start item index
     */
    private void loadData(final int offset) {

        // Sends the current filters, the type code, the page size and the offset; a filter change
        // while a page is loading starts a second request that is not cancelled.
        final Observable<ExamListBean> observable = mRequestService.getMyExams(mSelectedCourse, mSelectedStatus, mSelectedGrade, mExamType.getExamType(), ROWS_PER_LOADING, offset);
        final Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ExamListBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // First-page failures switch the whole page to the error state; paging failures
                // keep the rows and show a toast, the network message when no network is
                // available, otherwise a message mapped from the native error code.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                        showToast(com.nd.sdp.slp.sdk.view.R.string.network_invalid);
                    } else {
                        showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                    }
                }
                // The loading footer is removed whether the failure came from the first page or a
                // later one.
                mAdapter.removeFooterView();
            }

            @Override
            public void onNext(ExamListBean examListBean) {
                // FINISHED is set before the rows are applied, so setViewModel can still switch to
                // EMPTY.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                setViewModel(offset, examListBean);
            }
        });

        mCompositeSubscription.add(subscription);
    }

    /**
     * A null bean changes neither rows nor state. Offset 0 first clears old rows; new items are
     * then appended at the end, so with 20 rows present and 7 arriving the adapter gets
     * notifyItemRangeInserted(20, 7).
     */
    private void setViewModel(int offset, ExamListBean examListBean) {
        if (examListBean != null) {
            if (offset == 0) {
                mData.clear(); // 清除之前的数据
                mAdapter.notifyDataSetChanged();
            }
            List<ExamListItemBean> list;
            // Null items are treated as an empty page, which leads to the EMPTY state or the
            // no-more-data toast below.
            if(examListBean.getItems() == null){
                list = new ArrayList<>();
            }else {
                list = examListBean.getItems();
            }
            int size = list.size();
            int start = mData.size();

            for (ExamListItemBean bean : list) {
                ExamItemModel model = new ExamItemModel(bean, mSlpSystemConfig);
                mData.add(model);
            }

            mAdapter.notifyItemRangeInserted(start, size); // 加载更多数据进mData
            mAdapter.removeFooterView();
            // An empty first page shows the empty state; an empty later page only tells the user
            // there is no more data.
            if (size == 0) {
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The first callback for a given AdapterView only stores the code and marks the view with a
     * tag, leaving the first load to onViewCreated; later changes reload from offset 0 with all
     * three current filters.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position).getCode();
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0); // 当课程类型改变时从offset等于0开始从头开始加载
        }
    }

    /**
     * Same tag pattern as onCourseSelected, for exam status codes.
     */
    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        mSelectedStatus = mCommonCodeModel.getAllTermExamStatus().get(position).getCode();
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0); // 当状态类型改变时从offset等于0开始从头开始加载
        }
    }

    /**
     * Same tag pattern as onCourseSelected, for grade codes.
     */
    public void onGradeSelected(AdapterView<?> parent, View view, int position) {
        mSelectedGrade = mCommonCodeModel.getGrades4Period().get(position).getCode();
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0); // 当年级改变时从offset等于0开始从头开始加载
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickErrorState(View view) {
        refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        refreshData();
    }
}
