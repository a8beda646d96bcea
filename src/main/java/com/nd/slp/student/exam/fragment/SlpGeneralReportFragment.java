/*
 * Shows a paged list of comprehensive reports. loadData asks the V11 exam service for
 * ROWS_PER_LOADING items at an offset, and setViewModel turns the reply into GeneralRepItemModel
 * rows appended to mData, the list the adapter renders. Offset 0 is a fresh first page that clears
 * the list, and reaching the last item requests the next page at the adapter's real item count.
 * Swipe refresh and taps on the error or empty view go through refeshData, which fetches the
 * system config once before reloading. Every request joins mCompositeSubscription, which is
 * unsubscribed when the view is destroyed.
 */
package com.nd.slp.student.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.exam.teacher.utils.UrlUtils;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.GeneralRepAdapter;
import com.nd.slp.student.exam.databinding.SlpFragmentGeneralReportListBinding;
import com.nd.slp.student.exam.network.ExamRequestServiceV11;
import com.nd.slp.student.exam.network.bean.GeneralRepItemBean;
import com.nd.slp.student.exam.network.bean.GeneralRepListBean;
import com.nd.slp.student.exam.util.FastClickUtils;
import com.nd.slp.student.exam.vm.GeneralRepItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 综合报告列表页
 *
 */
public class SlpGeneralReportFragment extends BaseBindingFragment implements EventReceiver {

    private String TAG = SlpGeneralReportFragment.class.getSimpleName();

    private SlpFragmentGeneralReportListBinding mBinding;
    /**
     * Bound to the layout and passed to setState, so changing its state switches between the
     * loading, error, empty and content views.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * The same list instance is handed to mAdapter, so rows are changed here and the adapter is
     * then notified of each change.
     */
    private List<GeneralRepItemModel> mData = new ArrayList<GeneralRepItemModel>();
    private GeneralRepAdapter mAdapter;
    /**
     * Null until refeshData loads it; the first page from onActivityCreated is built with whatever
     * value it holds then, which may be null.
     */
    private SlpSystemConfig mSlpSystemConfig;

    private ExamRequestServiceV11 mRequestServiceV11;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Page size; with 20, the second page is requested at offset 20 once 20 real rows are shown.
     */
    private static final int ROWS_PER_LOADING = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestServiceV11 = RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestServiceV11.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The composite is unsubscribed in onDestroyView, and an unsubscribed
        // CompositeSubscription unsubscribes anything added later at once, so a fresh one is made
        // when the view is recreated.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Binding, adapter and click listener are built only once, so a recreated view reuses them
        // along with the rows already in mData.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_general_report_list, container, false);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
            mAdapter = new GeneralRepAdapter(mData);
            mAdapter.setOnItemClickListener((view, model) -> {
                // Ignores a second tap inside the debounce window so the detail page is not opened
                // twice.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 进入综合学情详情页
                GeneralRepItemBean bean = model.getBean();
                // The detail URL is built from the report's id, name, education period and grade,
                // then opened in the common web page under the term quality report title.
                String url = UrlUtils.getGeneralRepUrl(bean.getGeneral_report_id(), bean.getGeneral_report_name(), bean.getEdu_period(), bean.getGrade());
                AppFactoryUtils.goCommonWebActivity(getActivity(), url,
                        container.getContext().getString(R.string.slp_term_quality_report));

            });
        }


        // Adapter and listeners are attached on every view creation, including when the binding is
        // reused.
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refeshData());
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);

        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Restores the default footer when the user scrolls up; removeFooterView runs
                // after each page succeeds or fails.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int firstVisibleItem) {
                // The next offset is the number of data rows, not counting the footer; after two
                // full pages it requests offset 40.
                loadData(mAdapter.getRealItemCount());

            }

        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shows the loading view before the first request that onActivityCreated starts.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page goes straight to loadData without loading the system config.
        loadData(0);

    }

    @Override
    public void onEvent(String event, Object o) {

    }

    /**
     * Both the error and empty views retry through refeshData, which also loads the system config
     * if it is still missing.
     */
    @Override
    public void onClickErrorState(View view) {
        refeshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        refeshData();
    }

    @Override
    public void onDestroyView() {
        // Cancels page requests still in flight so their callbacks do not update the destroyed
        // view's binding.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        EventBus.unregisterReceiver(this);

        super.onDestroyView();
    }

    /**
     * 刷新数据
     */
    private void refeshData() {
        // The config is fetched only while mSlpSystemConfig is null and then cached. If the fetch
        // fails, the error view is shown and no list request is made.
        if (mSlpSystemConfig == null) {
            CourseLogoBiz.loadSlpSystemConfig(getActivity(), new CourseLogoBiz.CallBack() {
                @Override
                public void loadBack(SlpSystemConfig slpSystemConfig) {
                    mSlpSystemConfig = slpSystemConfig;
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
     * 重新加载数据
     */
    private void reLoadData() {
        // Shows the loading state, then requests the first page; mData is cleared only when that
        // page arrives.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    /**
     * 加载数据
     *
     * @param offset
     */
    private void loadData(final int offset) {
        // The request runs on the io scheduler and its results come back on the main thread, where
        // the binding and adapter are updated.
        Subscription subscription = mRequestServiceV11.getGeneralReports(ROWS_PER_LOADING, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralRepListBean>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // A failed first page replaces the screen with the error view. A failed
                        // later page only shows a toast: the offline message when there is no
                        // network, otherwise the message mapped from the SDP error code.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            if (!SlpNetworkManager.isNetwrokEnable(SlpGeneralReportFragment.this.getActivity())) {
                                showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                            } else {
                                showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                            }
                        }
                        // The load-more footer is removed in both failure cases.
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(GeneralRepListBean generalRepListBean) {

                        // Set to FINISHED before setViewModel, which may switch it to EMPTY when
                        // the first page has no items.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, generalRepListBean);
                    }

                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * 设置ViewModels
     *
     * @param startPos
     * @param bean
     */
    private void setViewModel(int startPos, GeneralRepListBean bean) {
        // A null response leaves the list, the footer and the state as they were.
        if (bean == null) {
            return;
        }
        // Offset 0 replaces the list; clearing and notifying first makes the range insert below
        // start at index 0.
        if (startPos == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        List<GeneralRepItemBean> items;
        // Null items are treated as an empty page.
        if (bean.getItems() == null) {
            items = new ArrayList<>();
        } else {
            items = bean.getItems();
        }
        int addSize = items.size();
        // Rows are inserted at the old size; with 20 rows and a page of 5, positions 20 to 24 are
        // reported as inserted.
        int lastIndex = mData.size();
        for (GeneralRepItemBean item : items) {
            GeneralRepItemModel model = new GeneralRepItemModel(item, mSlpSystemConfig);
            mData.add(model);
        }
        mAdapter.notifyItemRangeInserted(lastIndex, addSize);
        mAdapter.removeFooterView();
        // An empty page shows the empty view on the first page and a no-more-data toast on later
        // pages.
        if (addSize == 0) {
            if (startPos == 0) {
                // empty view
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
