/*
 * Shows a paged list of the current user's exams of one ExamType and keeps it in step with the
 * server. refreshData first makes sure a system config is cached, fetching it through
 * CourseLogoBiz when needed, then reLoadData loads the first page. Scrolling to the last row loads
 * the next page, starting at the adapter's real item count. Every load zips the network request
 * with an io-thread observable that waits on mConditionVariable for that config, because each
 * ExamItemModel is built with it. After an exam is opened from the list, onResume fetches just
 * that exam and then updates or removes its row.
 */
package com.nd.slp.student.exam.fragment;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.exam.teacher.utils.ShareUtils;
import com.nd.slp.student.exam.ExamDispatcherActivity;
import com.nd.slp.student.exam.ExamType;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.TermExamAdapter;
import com.nd.slp.student.exam.databinding.SlpFragmentTermExamListBinding;
import com.nd.slp.student.exam.network.ExamRequestServiceV11;
import com.nd.slp.student.exam.network.ExamRequestServiceV12;
import com.nd.slp.student.exam.network.bean.ExamListBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.util.FastClickUtils;
import com.nd.slp.student.exam.vm.ExamItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also receives the "receive_recommend_unit_exam" bus event, but only while its view exists,
 * because it registers in onCreateView and unregisters in onDestroyView.
 */
public class TermExamListFragment extends BaseBindingFragment implements EventReceiver {
    private static final String TAG = TermExamListFragment.class.getName();

    private static final String ARG_EXAM_TYPE = "examType";

    /**
     * Milliseconds a load blocks on an io thread waiting for the config before it goes on with
     * whatever mSlpSystemConfig holds, which may still be null.
     */
    private static final long MAX_WAIT_CONFIG_TIME = 3000;

    /**
     * Page size sent as the row count; a page with fewer items than this marks the end of the
     * data.
     */
    private static final int ROWS_PER_LOADING = 20;

    private ExamRequestServiceV12 mRequestServiceV12;
    private ExamRequestServiceV11 mRequestServiceV11;
    private ExamType mExamType;

    private SlpFragmentTermExamListBinding mBinding;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private final List<ExamItemModel> mData = new ArrayList<>();

    private TermExamAdapter mAdapter;

    /**
     * Filter codes from the three spinners, null until a spinner reports a selection; each load
     * passes them as they are.
     */
    private String mSelectedCourse;

    private String mSelectedStatus;

    private String mSelectedGrade;

    /**
     * Id of the exam last opened from the list; onResume reads it and clears it, so each opening
     * causes one single-exam refresh.
     */
    private String mSelectedExamId;

    /**
     * Starts closed; refreshData closes it while the config request runs and loadBack opens it.
     * The error callback does not open it, so waiting loads then return after
     * MAX_WAIT_CONFIG_TIME.
     */
    private ConditionVariable mConditionVariable = new ConditionVariable();
    private CompositeSubscription mCompositeSubscription;
    /**
     * Once set, refreshData skips the config request and reloads directly.
     */
    private SlpSystemConfig mSlpSystemConfig;

    /**
     * 从后端获取的数据是否还可以继续加载更多
     */
    private boolean mCanLoadMoreData = true;

    /**
     * Whether a page load (offset other than 0) is still pending
     */
    private boolean mLoadingMore = false;

    /**
     * Supplies the course, status and grade option lists whose positions the on*Selected callbacks
     * index into.
     */
    private CommonCodeModel mCommonCodeModel;

    public TermExamListFragment() {
        // Required empty public constructor
    }

    /**
     * The type travels in the arguments so it can be restored with the fragment; onCreate reads it
     * back.
     */
    public static TermExamListFragment newInstance(ExamType examType) {
        TermExamListFragment fragment = new TermExamListFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_EXAM_TYPE, examType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Both services are built once per onCreate from the application context.
        mRequestServiceV12 = RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestServiceV12.class);
        mRequestServiceV11 = RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestServiceV11.class);
        if (getArguments() != null) {
            mExamType = (ExamType) getArguments().getSerializable(ARG_EXAM_TYPE);

            // Reports one platform function event for Term, Unit or Daily; any other type, or a
            // missing argument, reports nothing.
            if (ExamType.Term.equals(mExamType)) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_XueQiZongCe());
            } else if (ExamType.Unit.equals(mExamType)) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_DanYuanWeiCe());
            } else if (ExamType.Daily.equals(mExamType)) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_RiChangCePing());
            }
        }
    }

    /**
     * False when mExamType is null.
     */
    public boolean isDailyExamType() {
        return ExamType.Daily.equals(mExamType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // onDestroyView unsubscribes the previous composite, and an unsubscribed
        // CompositeSubscription also unsubscribes anything added to it later, so each new view
        // needs a fresh one. mLoadingMore is reset because a page load cancelled with the old view
        // never clears it.
        mCompositeSubscription = new CompositeSubscription();
        mLoadingMore = false;

        // The binding outlives view destruction, so adapter, listeners and layout are set up only
        // on the first call and later calls return the same root.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_term_exam_list, container, false);

            mCommonCodeModel = new CommonCodeModel(getResources());

            mBinding.setCommonCodeModel(mCommonCodeModel);

            mBinding.setFragment(this);

            mBinding.setLoadingState(mCommonLoadingState);

            setState(mBinding.stateViewStub, mCommonLoadingState);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));

            mAdapter = new TermExamAdapter(mData);

            if(ExamType.Unit.equals(mExamType)){
                mAdapter.isUniTest = true;
            }

            mAdapter.setOnItemClickListener(new TermExamAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ExamItemModel itemModel) {
                    // Ignores taps that come too soon after the previous one.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // A row counts as old when it is disabled and has no report session. A
                    // disabled exam that has a report session still opens.
                    boolean isOld = (itemModel.getBean().is_disabled()
                            && TextUtils.isEmpty(itemModel.getBean().getReport_session_id())
                    );
                    //针对结束之后可查看的测评不需要弹框提示
                    if(isOld){
                        showToast(R.string.slp_exam_test_stop);
                    } else {
                        // Stored so that onResume can refresh this row when the user comes back.
                        mSelectedExamId = itemModel.getBean().getId();
                        startActivity(ExamDispatcherActivity.getIntent(getActivity(), itemModel.getBean().getId()));
                    }
                }

                @Override
                public void onShareClick(View view, ExamItemModel itemModel) {
                    ShareUtils.sharePaperForStudent(TermExamListFragment.this.getActivity(),itemModel.getExamName(),itemModel.getBean().getId());
                }
            });

            mBinding.recyclerView.setAdapter(mAdapter);

            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);

            mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int itemCount) {
                    Log.d(TAG, "onLastItemVisible..");
                    // Allows only one page request at a time. The next offset is the number of
                    // rows already loaded, e.g. 40 after two full pages.
                    if(mCanLoadMoreData && !mLoadingMore) {
                        mLoadingMore = true;
                        loadData(mAdapter.getRealItemCount());
                    }
                }
            });
        }
        // Registered on every onCreateView, paired with the unregister in onDestroyView.
        EventBus.registerReceiver(this, "receive_recommend_unit_exam");
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Shows the loading state before the first refresh of each new view.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        refreshData();
    }

    public void refreshData() {
        if(mBinding != null) {
            // Without a cached config the config is fetched first and the list loads only in
            // loadBack; a config failure sets the error state and loads nothing.
            if (mSlpSystemConfig == null) {
                mConditionVariable.close();
                CourseLogoBiz.loadSlpSystemConfig(getActivity(), new CourseLogoBiz.CallBack() {
                    @Override
                    public void loadBack(SlpSystemConfig slpSystemConfig) {
                        mSlpSystemConfig = slpSystemConfig;
                        mConditionVariable.open();
                        reLoadData();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }
                });
            } else {
                reLoadData();
            }
        } else {
            // Skips the call when no view has been created yet, for example when
            // setUserVisibleHint arrives before onCreateView.
            Log.d(TAG, "本页面还未被加载出来，不进行数据刷新！");
        }
    }

    /**
     * Puts the page in the loading state and replaces the list from offset 0.
     */
    private void reLoadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint:" + isVisibleToUser);

        // Unit lists reload every time they become visible, but only once a view exists.
        if (isVisibleToUser && ExamType.Unit.equals(mExamType)) {
            Log.d(TAG, "setUserVisibleHint-mExamType is Unit:" + ExamType.Unit.equals(mExamType));
            if (mBinding != null) {
                refreshData();
                Log.d(TAG, "setUserVisibleHint-refreshData");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a resume whose composite was already unsubscribed, so the new request is not
        // cancelled at once.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The id is copied and cleared before the request, so a later resume without a new click
        // does nothing.
        if (!TextUtils.isEmpty(mSelectedExamId)) {
            final String tempExamId = mSelectedExamId;
            mSelectedExamId = null;

            Observable<ExamListItemBean> obsExam = mRequestServiceV12.getMyExamsInfo(tempExamId)
                    .subscribeOn(Schedulers.io());

            // Blocks an io thread until the config arrives or the wait times out, then emits the
            // field as it is at that moment.
            Observable<SlpSystemConfig> obsSlpSystemConfig = Observable.<SlpSystemConfig>create(subscriber -> {
                if (mSlpSystemConfig == null) {
                    mConditionVariable.block(MAX_WAIT_CONFIG_TIME);
                }
                subscriber.onNext(mSlpSystemConfig);
            }).subscribeOn(Schedulers.io());

            Subscription subscribe = Observable
                    .zip(obsExam, obsSlpSystemConfig, new Func2<ExamListItemBean, SlpSystemConfig, ExamListItemBean>() {
                        @Override
                        public ExamListItemBean call(ExamListItemBean examListItemBean, SlpSystemConfig slpSystemConfig) {
                            return examListItemBean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ExamListItemBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            String ecode = SdpErrorCodeUtil.getSdpNativeCode(e);
                            //如果发送错误代码FEP/EXAM_INVALID表示题目已经不存在了，需要从列表中删除
                            if (!TextUtils.isEmpty(ecode) && ecode.equals("FEP/EXAM_INVALID")) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mData.get(i).getBean().getId().equals(tempExamId)) {
                                        mData.remove(i);
                                        mAdapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(ExamListItemBean examListItemBean) {
                            // If the config is still missing after the wait, the row is left as it
                            // was and a toast is shown.
                            if (mSlpSystemConfig == null) {
                                showToast(R.string.slp_exam_prepare_net_error);
                                return;
                            }
                            //如果发生变化就更新列表
                            if (examListItemBean != null) {
                                for (int i = 0; i < mData.size(); i++) {
                                    ExamItemModel itemModel = mData.get(i);
                                    // A row is replaced only when its status differs, so changes
                                    // to other fields alone leave it untouched.
                                    if (itemModel.getBean().getId().equals(examListItemBean.getId()) && !itemModel.getBean().getStatus().equals(examListItemBean.getStatus())) {
                                        ExamItemModel updateItemModel = new ExamItemModel(examListItemBean, mSlpSystemConfig);
                                        mData.set(i, updateItemModel);
                                        mAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    });

            mCompositeSubscription.add(subscribe);
        }
    }

    /**
     * Offset 0 replaces the list; any other offset appends a page. Results are delivered on the
     * main thread.
     */
    private void loadData(int offset) {
        if (mExamType == null) {
            Log.e(TAG, "测评类型为空！");
            //todo: 应该抛错误出来的。
        }
        // Sends the user's period, the three filter codes, the type code, the page size and the
        // offset.
        Observable<ExamListBean> obsExam = mRequestServiceV12.getMyExams(UserInfoBiz.getInstance().getPeriod(), mSelectedCourse, mSelectedStatus, mSelectedGrade, mExamType.getExamType(), ROWS_PER_LOADING, offset)
                .subscribeOn(Schedulers.io());
        // Same config wait as in onResume, so items are not built before the config exists when it
        // arrives in time.
        Observable<SlpSystemConfig> obsSlpSystemConfig = Observable.<SlpSystemConfig>create(subscriber -> {
            if (mSlpSystemConfig == null) {
                mConditionVariable.block(MAX_WAIT_CONFIG_TIME);
            }
            subscriber.onNext(mSlpSystemConfig);
        }).subscribeOn(Schedulers.io());

        Subscription subscribe = Observable
                .zip(obsExam, obsSlpSystemConfig, new Func2<ExamListBean, SlpSystemConfig, ExamListBean>() {
                    @Override
                    public ExamListBean call(ExamListBean examListBean, SlpSystemConfig slpSystemConfig) {
                        return examListBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the error state. A failed later page clears
                        // mLoadingMore so the next scroll retries, and shows a toast for no
                        // network or a message mapped from the error code.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            mLoadingMore = false;
                            if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                                showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                            } else {
                                showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                            }
                        }
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(ExamListBean examListBean) {
                        // mLoadingMore is cleared only for page loads, matching where it was set.
                        // If items is null, mCanLoadMoreData keeps its previous value. Example: 20
                        // items leaves paging on, 13 turns it off.
                        if (offset != 0) {
                            mLoadingMore = false;
                        }
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        if (examListBean != null && examListBean.getItems() != null) {
                            if (examListBean.getItems().size() < ROWS_PER_LOADING) {
                                mCanLoadMoreData = false;
                            } else {
                                mCanLoadMoreData = true;
                            }
                        }

                        setViewModel(offset, examListBean);
                    }
                });

        mCompositeSubscription.add(subscribe);
    }

    /**
     * Builds one ExamItemModel per returned item and notifies the adapter of the new rows. A null
     * result or a missing config leaves the list unchanged.
     */
    private void setViewModel(int offset, ExamListBean examListBean) {
        if (examListBean == null) {
            return;
        }

        if (mSlpSystemConfig == null) {
            showToast(R.string.slp_exam_prepare_net_error);
            return;
        }

        //根据是否是刷新还是加载更多，决定是否清楚原始数据
        if (offset == 0) {
            mData.clear();
            // The clear is announced before the append so the later range insert starts from an
            // empty list.
            mAdapter.notifyDataSetChanged();
        }

        List<ExamListItemBean> items;
        if (examListBean.getItems() == null) {
            items = new ArrayList<>();
        } else {
            items = examListBean.getItems();
        }
        // Despite its name, insertStart holds the number of new items and firstPosition the index
        // where they begin. Example: 20 loaded and 13 arrive, which gives
        // notifyItemRangeInserted(20, 13).
        int insertStart = items.size();
        int firstPosition = mData.size();

        for (ExamListItemBean item : items) {
            ExamItemModel itemModel = new ExamItemModel(item, mSlpSystemConfig);
            mData.add(itemModel);
        }

        mAdapter.notifyItemRangeInserted(firstPosition, insertStart);

        mAdapter.removeFooterView();

        // An empty reply means an empty state on the first page and a "no more data" toast on
        // later pages.
        if (insertStart == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The first callback for a view only records the code and tags the view, so the initial
     * selection does not start a load. Later selections reload from offset 0 without switching to
     * the loading state.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position).getCode();

        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    /**
     * Same first-call rule as onCourseSelected, using the status list.
     */
    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        mSelectedStatus = mCommonCodeModel.getAllTermExamStatus().get(position).getCode();

        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    /**
     * Same first-call rule as onCourseSelected, using the grade list for the user's period.
     */
    public void onGradeSelected(AdapterView<?> parent, View view, int position) {
        mSelectedGrade = mCommonCodeModel.getGrades4Period().get(position).getCode();

        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    @Override
    public void onClickErrorState(View v) {
        // Retries through refreshData, which also fetches the config again if it was never loaded.
        refreshData();
    }

    @Override
    public void onClickEmptyState(View v) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending page and single-exam requests so their callbacks do not touch a
        // destroyed view.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        EventBus.unregisterReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onEvent(String action, Object obj) {
        // The event is ignored unless this list shows Unit exams; otherwise it shows loading and
        // refreshes.
        if ("receive_recommend_unit_exam".equals(action) && ExamType.Unit.equals(mExamType)) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            refreshData();
        }
    }
}
