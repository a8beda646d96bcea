/*
 * Shows a paged list of the current user's weekly reports, built on RxJava 2. loadData asks the
 * data statistics service for the user's id and period at an offset with ROWS_PER_LOADING rows,
 * and setViewModel appends WeeklylRepItemModel rows to mData, the list the adapter renders. Offset
 * 0 clears the list as a fresh load, and reaching the last item asks for the next page at the
 * adapter's real item count. Swipe refresh and taps on the error or empty view go through
 * refeshData, which loads the system config once. All requests are held in mCompositeDisposable
 * until the view is destroyed.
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
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.exam.teacher.utils.UrlUtils;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.WeeklyRepAdapter;
import com.nd.slp.student.exam.databinding.SlpFragmentWeeklyReportListBinding;
import com.nd.slp.student.exam.network.ExamNetworkServiceV1;
import com.nd.slp.student.exam.network.data.WeeklyReportBean;
import com.nd.slp.student.exam.network.data.WeeklyReportListBean;
import com.nd.slp.student.exam.util.FastClickUtils;
import com.nd.slp.student.exam.vm.WeeklylRepItemModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报告列表页
 */
public class SlpWeeklyReportFragment extends BaseBindingFragment implements EventReceiver {

    private String TAG = SlpWeeklyReportFragment.class.getSimpleName();

    private SlpFragmentWeeklyReportListBinding mBinding;
    /**
     * Drives the state view stub; setting LOADING, ERROR, EMPTY or FINISHED switches what the page
     * shows.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * The same instance is given to WeeklyRepAdapter, so rows added here appear once the adapter
     * is notified.
     */
    private List<WeeklylRepItemModel> mData = new ArrayList<>();
    private WeeklyRepAdapter mAdapter;
    /**
     * Null until refeshData succeeds; the first load from onActivityCreated builds its models with
     * the value held at that time.
     */
    private SlpSystemConfig mSlpSystemConfig;

    private ExamNetworkServiceV1 mExamRequestService;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Rows per page, passed to the request after the offset.
     */
    private static final int ROWS_PER_LOADING = 20;

    public static SlpWeeklyReportFragment newInstance() {
        return new SlpWeeklyReportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is built against the data statistics API that RequestClient supplies.
        mExamRequestService = RequestClient.buildService(RequestClient.getDataStatisticsApi(), ExamNetworkServiceV1.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A disposed CompositeDisposable disposes anything added later at once, so a new one is
        // created when the view comes back after onDestroyView.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Views, adapter and click handler are set up only on first creation; later creations
        // reuse the binding and the rows already in mData.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_weekly_report_list, container, false);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
            mAdapter = new WeeklyRepAdapter(mData);
            mAdapter.setOnItemClickListener((view, model) -> {
                // Drops a repeated tap that comes too soon, so one report opens only one page.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                // 进入周报告详情页
                WeeklyReportBean bean = model.getBean();
                // The detail URL needs only the report id, and the report's date becomes the web
                // page title.
                String url = UrlUtils.getWeeklyRepUrl(bean.getId());
                AppFactoryUtils.goCommonWebActivity(getActivity(), url, bean.getDate());

            });
        }
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        // Pull to refresh takes the same path as the retry taps on the error and empty views.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refeshData());

        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up puts back the default footer, which is removed again after each
                // page finishes or fails.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int firstVisibleItem) {
                // The next page's offset is the number of real rows; 20 shown rows give offset 20.
                loadData(mAdapter.getRealItemCount());

            }

        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading is shown before the first request that onActivityCreated starts.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial page is requested directly, without first loading the system config.
        loadData(0);

    }

    @Override
    public void onEvent(String event, Object o) {

    }

    /**
     * Retrying from the error or empty view reloads the config first if it is still missing.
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
        // Disposing stops pending callbacks from reaching the binding and adapter after the view
        // is gone.
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        EventBus.unregisterReceiver(this);

        super.onDestroyView();
    }

    /**
     * 刷新数据
     */
    private void refeshData() {
        // The config is requested only while none is cached; if that request fails, the error view
        // is shown and no list request is sent.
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
        // Shows loading, then asks for the first page, which clears the old rows when it arrives.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    /**
     * 加载数据
     *
     * @param offset
     */
    private void loadData(final int offset) {
        // User id and period come from UserInfoBiz, and the call takes the offset before
        // ROWS_PER_LOADING. The work runs on io and is observed on the main thread.
        Disposable disposable = mExamRequestService.getStudyWeeklyrReports(UserInfoBiz.getInstance().getUserInfo().getId(), UserInfoBiz.getInstance().getPeriod(),
                offset, ROWS_PER_LOADING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeeklyReportListBean>() {
                    @Override
                    public void accept(WeeklyReportListBean weeklyReportListBean) throws Exception {
                        // Set to FINISHED first; setViewModel may then change it to EMPTY for an
                        // empty first page.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, weeklyReportListBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a first-page failure shows the error view; later pages show a
                        // toast, with the network checked through AppContextUtil's context rather
                        // than the activity.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            if (!SlpNetworkManager.isNetwrokEnable(AppContextUtil.getContext())) {
                                showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                            } else {
                                showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(throwable)));
                            }
                        }
                        // The footer is removed whatever the failure was.
                        mAdapter.removeFooterView();


                    }
                });
        mCompositeDisposable.add(disposable);

    }

    /**
     * 设置ViewModels
     *
     * @param startPos
     * @param bean
     */
    private void setViewModel(int startPos, WeeklyReportListBean bean) {
        // Nothing changes when the response itself is null.
        if (bean == null) {
            return;
        }
        // A first page replaces the list, so old rows are cleared and the adapter is told before
        // new rows go in at index 0.
        if (startPos == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<WeeklyReportBean> items;
        // Missing items count as a page of zero rows.
        if (bean.getItems() == null) {
            items = new ArrayList<>();
        } else {
            items = bean.getItems();
        }
        int addSize = items.size();
        // New rows start at the old size; with 40 rows and 20 new ones, positions 40 to 59 are
        // inserted.
        int lastIndex = mData.size();
        for (WeeklyReportBean item : items) {
            WeeklylRepItemModel model = new WeeklylRepItemModel(item, mSlpSystemConfig);
            mData.add(model);
        }
        mAdapter.notifyItemRangeInserted(lastIndex, addSize);
        mAdapter.removeFooterView();
        // Zero new rows means the empty view on the first page and a no-more-data toast after it.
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
