/*
 * Shows a paged list of the student's exams for one ExamType, filtered by course, status and grade
 * codes, with pull-to-refresh and load-more on scroll. onCreate builds the request service and
 * reads the type; onCreateView builds the binding, adapter and listeners once; onViewCreated calls
 * refreshData, which fetches the system config if it is missing and then calls loadData(0).
 * loadData requests one page, and setViewModel replaces or appends rows in mData, the list the
 * adapter draws from. After an exam is opened, onResume re-queries that one exam and removes or
 * updates its row. onPause cancels every request in mCompositeSubscription and clears
 * mIsRefreshing.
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
import com.nd.sdp.slp.common.SlpSdkConstant;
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
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.slp.student.exam.ExamDispatcherActivity;
import com.nd.slp.student.exam.ExamType;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.UnitExamAdapter;
import com.nd.slp.student.exam.databinding.SlpFragmentUnitExamListBinding;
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

public class UnitExamListFrag extends BaseBindingFragment {
    private static final String TAG = UnitExamListFrag.class.getName();
    /**
     * Page size sent to getMyExams; the next page's offset is mData.size(), so after two full
     * pages the offset is 40.
     */
    private static final int ROWS_PER_LOADING = 20;
    /**
     * Key under which newInstance stores the ExamType and onCreate reads it back.
     */
    private static final String ARG_EXAM_TYPE = "examType";

    /**
     * True from the start of loadData until its request ends or onPause runs; while set, load-more
     * requests are dropped.
     */
    private boolean mIsRefreshing;

    private SlpFragmentUnitExamListBinding mBinding;
    private UnitExamAdapter mAdapter;
    /**
     * Bound to the layout and the state view stub; switched between loading, error, empty and
     * finished by the load callbacks.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Shared with the adapter as its backing list; every change here is followed by a notify call
     * on mAdapter.
     */
    private final List<ExamItemModel> mData = new ArrayList<>();
    private ExamType mExamType;
    /**
     * Holds every request; onPause unsubscribes it, and onCreateView and onResume create a new
     * one, because RxJava unsubscribes at once anything added to an unsubscribed
     * CompositeSubscription.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Last list request, kept so a new first-page load can cancel it.
     */
    private Subscription mLoadSubscription;
    private CommonCodeModel mCommonCodeModel;

    /**
     * 默认选中的
     */
    private String mSelectedCourse;
    /**
     * Filter codes sent to getMyExams; each is set by its selection callback, including the first
     * call, which does not reload.
     */
    private String mSelectedStatus;
    private String mSelectedGrade;

    /**
     * 方便出明细后返回，重新获取时用.
     */
    private String mSelectedExamId;

    /**
     * Passed into every ExamItemModel; refreshData fetches it before the first list request.
     */
    private SlpSystemConfig mSlpSystemConfig;

    private ExamRequestService mRequestService;

    /**
     * mExamType is read only from these arguments, and loadData calls mExamType.getExamType(), so
     * the fragment needs them to be set.
     */
    public static UnitExamListFrag newInstance(ExamType type){
        UnitExamListFrag frag = new UnitExamListFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_EXAM_TYPE, type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestService = RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestService.class);

        if(getArguments() != null) {
            mExamType = (ExamType) getArguments().getSerializable(ARG_EXAM_TYPE);
            // The platform function event is reported only for the Unit exam type.
            if (ExamType.Unit.equals(mExamType)) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_DanYuanWeiCe());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A new CompositeSubscription for every view, since onPause may have unsubscribed the
        // previous one.
        mCompositeSubscription = new CompositeSubscription();
        // The binding survives view recreation, so the adapter and listeners are set up once and
        // the same root view is returned later.
        if(mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_unit_exam_list, container, false);

            mCommonCodeModel = new CommonCodeModel(getResources());

            mBinding.setCommonCodeModel(mCommonCodeModel);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mAdapter = new UnitExamAdapter(mData);
            mAdapter.setOnItemClickListener(new UnitExamAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ExamItemModel model) {
                    // A disabled exam that has no report session cannot be opened and only shows a
                    // toast; any other exam is opened.
                    if (model.getBean().is_disabled() && TextUtils.isEmpty(model.getBean().getReport_session_id())) {
                        showToast(R.string.slp_exam_unit_test_stop);
                    } else {
                        // Remembered so onResume can refresh this one row after the user comes
                        // back.
                        mSelectedExamId = model.getBean().getId();
                        startActivity(ExamDispatcherActivity.getIntent(getActivity(), model.getBean().getId()));
                    }
                }
            });

            mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(container.getContext(), R.drawable.slp_divider_item));
            mBinding.myRecyclerView.setAdapter(mAdapter);
            mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    // Called when the list scrolls up; the adapter shows its default footer.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int position) {
                    // Requests the next page at the current row count, e.g. 20 rows gives offset
                    // 20; loadData drops it while another request is running.
                    loadData(mData.size());
                }
            });

            mBinding.swipeRefreshLayout.setColorSchemeResources(SlpSdkConstant.SWIPE_COLOR_SCHEME);
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
                // Pull-to-refresh always reloads from the first page.
                loadData(0);
            });
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs each time the view is created, so a recreated view loads its list again.
        refreshData();
    }

    private void refreshData() {
        // 如果mSlpSystemConfig为null，需要先获取配置再走loadData接口
        if (mSlpSystemConfig == null) {
            CourseLogoBiz.loadSlpSystemConfig(getActivity(), new CourseLogoBiz.CallBack() {
                @Override
                public void loadBack(SlpSystemConfig ssc) {
                    // Config is stored before loadData(0), because setViewModel builds each row
                    // model from it.
                    mSlpSystemConfig = ssc;
                    loadData(0);
                }

                @Override
                public void onError(Throwable throwable) {
                    // When the config fails, no list request is made and the error state is shown;
                    // tapping it calls refreshData again.
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                }
            });
        } else {
            loadData(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only calls the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unsubscribes the composite, so it is replaced before new requests are added.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        //页面从明细返回时，针对当前ex_id请求一下接口，然后更新list
        if (!TextUtils.isEmpty(mSelectedExamId)) {
            // The id is copied and then cleared, so this refresh runs once for each return from an
            // exam.
            final String tempExamId = mSelectedExamId;
            mSelectedExamId = null;

            Observable<ExamListItemBean> observable = mRequestService.getMyExamsInfo(tempExamId);
            Subscription subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ExamListItemBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Only the FEP/EXAM_INVALID code removes the row; other errors leave
                            // the list unchanged. The return after the first match stops the loop
                            // before the stale size can push it past the end of the shortened
                            // list.
                            if (SdpErrorCodeUtil.getSdpNativeCode(throwable).equals("FEP/EXAM_INVALID")) {
                                final int size = mData.size();
                                for (int j = 0; j < size; j++) {
                                    final ExamItemModel itemModel = mData.get(j);
                                    if (itemModel.getBean().getId().equals(tempExamId)) {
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
                                // The disabled flag comes from a second request, made in
                                // getIsDisabledValue.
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
        // Cancels every running request, including a page load whose callbacks would have cleared
        // mIsRefreshing, so the flag and the spinner are reset here.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mIsRefreshing = false;
        if (mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        }
        if(mCommonLoadingState.getState().equals(CommonLoadingState.State.LOADING)){
            // 恢复State之前的状态，以防上次未完成的loading占位把本次状态给挡了
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
    }

    /**
     * Fetches the exam's base info, copies its disabled flag into selectedItemBean and replaces
     * the matching row with a new model. A row whose status has not changed is left alone, and
     * errors are ignored.
     */
    @Deprecated
    private void getIsDisabledValue(final String tempExamId, final ExamListItemBean selectedItemBean) {
        //获取disabled值
        Observable<TempExamIsDisabledBean> observable = mRequestService.getExamBaseInfo(tempExamId);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TempExamIsDisabledBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(TempExamIsDisabledBean examIsDisabledBean) {
                        if (examIsDisabledBean != null) {
                            //判断status是否一致，一致的时候，不会触发notify
                            final int size = mData.size();
                            for (int j = 0; j < size; j++) {
                                final ExamItemModel itemModel = mData.get(j);
                                // A row is replaced only when the ids match and the status
                                // differs; at most one row changes, because of the return.
                                if (itemModel.getBean().getId().equals(selectedItemBean.getId()) && !itemModel.getBean().getStatus().equals(selectedItemBean.getStatus())) {
                                    selectedItemBean.setIs_disabled(examIsDisabledBean.is_disabled());
                                    // The new model uses the current config, like the rows built
                                    // in setViewModel.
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
     * 加载列表数据
     *
     * @param offset 偏移量
     */
    private void loadData(final int offset) {
        // Only a first-page load (offset 0) may start while another request is in flight; paging
        // requests are dropped until onNext, onError or onPause clears mIsRefreshing.
        if (mIsRefreshing && offset > 0)
            return;
        // A first-page load cancels the running list request, so a page for the old filters cannot
        // arrive after the new one, e.g. when the course changes while more rows are loading.
        if (offset == 0 && mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) {
            mLoadSubscription.unsubscribe();
        }
        mIsRefreshing = true;
        // The pull-to-refresh spinner is shown for first-page loads only; load-more shows the
        // adapter footer instead.
        if(offset == 0 && !mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
        // Null filter codes are passed as they are; the service decides what they mean.
        Observable<ExamListBean> observable = mRequestService.getMyExams(mSelectedCourse, mSelectedStatus, mSelectedGrade, mExamType.getExamType(), ROWS_PER_LOADING, offset);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mIsRefreshing = false;
                        mBinding.swipeRefreshLayout.setRefreshing(false);

                        // A failed first page shows the error state. A failed load-more keeps the
                        // rows and shows a toast: a no-network message if the network is off,
                        // otherwise a message mapped from the error code.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                                showToast(com.nd.sdp.slp.sdk.view.R.string.network_invalid);
                            } else {
                                showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(throwable)));
                            }
                        }
                        // The footer is removed whether the request fails or succeeds.
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(ExamListBean examListBean) {
                        // Rows are applied before mIsRefreshing is cleared, so a load-more cannot
                        // start while the page is being added.
                        setViewModel(offset, examListBean);
                        mAdapter.removeFooterView();
                        mIsRefreshing = false;
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
        // Saved so the next first-page load can cancel this request.
        mLoadSubscription = subscription;
        mCompositeSubscription.add(subscription);
    }

    /**
     * Applies one page: offset 0 replaces the list, a larger offset appends to it, and an empty
     * page sets the state.
     */
    private void setViewModel(final int offset, final ExamListBean examListBean)
    {
        // 针对页面的第一页、加载更多时第二页尚且无数据的情况
        // offset = 0时，数据为空，展示空页面，非0时，toast提示用户 “没有更多数据”

        if (offset == 0) {
            // Cleared only for the first page, so a refresh or a filter change replaces the rows
            // instead of adding to them.
            mData.clear();
        }

        if (offset == 0 && examListBean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            // The list was just cleared, so the adapter is notified even though no rows are added.
            mAdapter.notifyDataSetChanged();
        } else if (offset > 0 && examListBean.getItems().isEmpty()) {
            // An empty later page keeps the existing rows and does not notify the adapter.
            Toast.makeText(getActivity(), R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            final List<ExamListItemBean> items = examListBean.getItems();
            // New rows are appended; e.g. 20 rows plus a page of 15 gives 35, so the next
            // load-more asks for offset 35.
            for (ExamListItemBean bean : items) {
                final ExamItemModel model = new ExamItemModel(bean, mSlpSystemConfig);
                mData.add(model);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        // The position indexes the available-courses list of mCommonCodeModel.
        mSelectedCourse = ((CommonCodeItemBean) mCommonCodeModel.getAvailableCourses().get(position)).getCode();

        // 初始化时onSelect会被调用，此处使用tag，补充处理下上述情况
        if(parent.getTag(R.id.tag_view_init) == null){
            // The first callback on each view only records the code and marks the view with a tag;
            // every later selection reloads the first page.
            parent.setTag(R.id.tag_view_init, new Object());
        }else{
            loadData(0);
        }
    }

    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        // Same pattern as onCourseSelected, using the unit exam status list.
        mSelectedStatus = ((CommonCodeItemBean) mCommonCodeModel.getAllUnitExamStatus().get(position)).getCode();

        if(parent.getTag(R.id.tag_view_init) == null){
            parent.setTag(R.id.tag_view_init, new Object());
        }else{
            loadData(0);
        }
    }

    public void onGradeSelected(AdapterView<?> parent, View view, int position) {
        // Same pattern as onCourseSelected, using the grades list.
        mSelectedGrade = ((CommonCodeItemBean) mCommonCodeModel.getGrades4Period().get(position)).getCode();

        if(parent.getTag(R.id.tag_view_init) == null){
            parent.setTag(R.id.tag_view_init, new Object());
        }else{
            loadData(0);
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // Retrying goes through refreshData, so a config that failed before is fetched again
        // before the list.
        refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        // Same retry path as the error state.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // Only calls the superclass; mBinding stays set, so the next onCreateView reuses it.
        super.onDestroyView();
    }
}
