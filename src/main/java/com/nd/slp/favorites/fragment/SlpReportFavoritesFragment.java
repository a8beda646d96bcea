/*
 * Report-card favorites screen built on the shared list fragment: it fills the report-type and
 * course filters, loads the system config, and only then requests the first page. requestData
 * pages through the V11 favorites service ten items per request, filtered by the chosen report
 * type, course and search text, and merges results into the view model while driving the loading
 * state. A lazily built popup shows the filters bound to the same view model. Tapping a valid
 * report that has started opens its exam. Unqualified R here is the SDK view resource class; this
 * module's own resources are written with their full package.
 */
package com.nd.slp.favorites.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.R;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.network.SlpFavoritesServiceV11;
import com.nd.slp.favorites.network.bean.BaseFavoriteResponse;
import com.nd.slp.favorites.network.bean.ListEntity;
import com.nd.slp.favorites.network.bean.ReportFavorites;
import com.nd.slp.favorites.util.CmpJumpUtil;
import com.nd.slp.favorites.vm.ReportFavoritesViewModel;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 成绩单收藏夹
 */

public class SlpReportFavoritesFragment extends SlpFavoritesFragment<ReportFavoritesViewModel> {

    /**
     * Reports with this status are listed but do nothing when tapped.
     */
    private static final String EXAM_STATUS_UNSTART = "Unstart";
    /**
     * Items per request; offsets come from the shown list size, not from this value.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Built on the first filter click and reused after that.
     */
    private PopupWindow mFilterPopuWindow;
    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static SlpReportFavoritesFragment newInstance() {
        SlpReportFavoritesFragment fragment = new SlpReportFavoritesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ReportFavoritesViewModel createViewModel() {
        return new ReportFavoritesViewModel();
    }

    /** 请求成绩单收藏列表，offset 为 0 时重置列表。 */
    @Override
    public void requestData(int offset, boolean isLoadMore) {
        // Only fresh requests show the full-screen loading state; load-more and pull-to-refresh
        // keep the list on screen.
        if (!isLoadMore) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            onClickFilterCancel(); // 若有抽屉未关闭，关闭它（若没有抽屉没有影响）
        }
        // A null current filter, or the 'all' course whose code is null, sends null for that
        // field.
        String reportType = mViewModel.currentReportType.get() == null ? null : mViewModel.currentReportType.get().getCode();
        String courseType = mViewModel.currentCourse.get() == null ? null : mViewModel.currentCourse.get().getCode();
        Observable<ListEntity<ReportFavorites>> call = RequestClient.buildService(getActivity(), SlpFavoritesServiceV11.class).queryReports(reportType, courseType, mSearchModel.getSearchText(), offset, PAGE_SIZE);
        RequestClient.ioToMainThread(call, new Subscriber<ListEntity<ReportFavorites>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                loadover();
                String nativeCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                Log.e(TAG, nativeCode);
                // A failed first page switches to the error view; a failed later page keeps the
                // list and only shows a toast.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                        showToast(getString(R.string.slp_sdk_view_network_invalid));
                    } else {
                        showToast(getString(com.nd.slp.favorites.R.string.slp_fav_load_data_failure));
                    }
                }
            }

            @Override
            public void onNext(ListEntity<ReportFavorites> result) {
                loadover();
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                if (result == null) {
                    if (offset == 0) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    } else {
                        showToast(getString(com.nd.slp.favorites.R.string.slp_fav_load_data_failure));
                    }
                    return;
                }

                // Drops a later page whose offset is already covered, e.g. an offset-10 response
                // arriving when 20 items are already shown.
                if (offset != 0 && result.getItems() != null && mViewModel.list != null && mViewModel.list.size() > offset) {
                    return;
                }

                // An offset at or past the server total means the end was reached, e.g. offset 30
                // with total 30.
                if (offset != 0 && offset >= result.getTotal()) {
                    showToast(com.nd.slp.favorites.R.string.slp_favorites_no_more_data);
                    return;
                }
                // The first page replaces the list; later pages append to it.
                if (offset == 0) {
                    mViewModel.getListInstance().clear();
                }

                List<ReportFavorites> items = result.getItems();
                if (items != null) {
                    // Null entries are removed in place; i-- rechecks the index that the next
                    // element shifted into.
                    for (int i=0;i<items.size();i++) {
                        if (items.get(i) == null) {
                            items.remove(i);
                            i--;
                        }
                    }
                }
                if (items != null) {
                    mViewModel.getListInstance().addAll(items);
                }
                // The total is taken from the server on every page; a first page with total 0 then
                // switches to the empty view.
                mViewModel.total.set(result.getTotal());

                // 判断是否为空
                if (offset == 0 && result.getTotal() == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }
            }
        });
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        // super binds the layout and sets up the refresh views first; filters are filled before
        // initSystemConfig so the defaults exist when its callback sends the first request.
        super.afterCreate(view, savedInstanceState);
        initFilterData();
        initSystemConfig();
    }

    private void initFilterData() {
        // Four fixed report types with their server codes; the term test is selected as the
        // default.
        CommonCodeItemBean termTest = new CommonCodeItemBean();
        termTest.setCode("TERMTEST");
        termTest.setName(getString(com.nd.slp.favorites.R.string.slp_favorite_report_type_termtest));
        mViewModel.reportTypes.add(termTest);

        mViewModel.checkReportType(termTest);


        CommonCodeItemBean simulationTestType = new CommonCodeItemBean();
        simulationTestType.setCode("SIMULATIONTEST");
        simulationTestType.setName(getString(com.nd.slp.favorites.R.string.slp_fav_sim_test));
        mViewModel.reportTypes.add(simulationTestType);

        CommonCodeItemBean unitTest = new CommonCodeItemBean();
        unitTest.setCode("UNITTEST");
        unitTest.setName(getString(com.nd.slp.favorites.R.string.slp_favorite_report_type_unitest));
        mViewModel.reportTypes.add(unitTest);

        CommonCodeItemBean dailybean = new CommonCodeItemBean();
        dailybean.setCode("DAILYTEST");
        dailybean.setName(getString(com.nd.slp.favorites.R.string.slp_favorite_report_type_daily));
        mViewModel.reportTypes.add(dailybean);
        // Courses are the current user's available courses, with an 'all' entry that has a null
        // code placed first and selected by default.
        List<CommonCodeItemBean> courses = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        mViewModel.courses.addAll(courses);
        CommonCodeItemBean all = new CommonCodeItemBean();
        all.setCode(null);
        all.setName(getString(com.nd.slp.favorites.R.string.slp_favorite_filter_type_all));
        mViewModel.courses.add(0,all);
        mViewModel.checkCourse(all);
    }

    @Override
    public void onItemClick(BaseFavoriteResponse b) {
        // Null or invalid favorites do nothing; the cast assumes this list holds only
        // ReportFavorites.
        if (b == null||!b.isIs_valid()) {
            return;
        }
        ReportFavorites report = (ReportFavorites) b;
        if (!EXAM_STATUS_UNSTART.equals(report.getStatus())) {
            CmpJumpUtil.goExamDispatch(getActivity(), report.getExam_id());
        }
    }

    @Override
    public void onFilterClick(){
        // The popup and its binding are created once; the flow layout is widened to the screen
        // width, and the transparent background with focusable and outside-touchable lets outside
        // taps close it, which clears isFilterExpand through the dismiss listener.
        if (mFilterPopuWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(com.nd.slp.favorites.R.layout.slp_favorite_popuwin_slp_favorites_filter_report, null, false);
            FlowLayout view = (FlowLayout) contentView.findViewById(com.nd.slp.favorites.R.id.fl_course);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            ViewDataBinding binding = DataBindingUtil.bind(contentView);
            binding.setVariable(BR.viewModel, mViewModel);
            mFilterPopuWindow = new PopupWindow(binding.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mFilterPopuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mFilterPopuWindow.setFocusable(true);
            mFilterPopuWindow.setOutsideTouchable(true);
            mFilterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mViewModel.isFilterExpand.set(false);
                }
            });
        }
        // Shown below the anchor view on each click and marked expanded; the dismiss listener
        // clears the flag.
        mFilterPopuWindow.showAsDropDown(findViewById(com.nd.slp.favorites.R.id.anchor));
        mViewModel.isFilterExpand.set(true);
    }

    /**
     * Does nothing if the popup was never built.
     */
    public void onClickFilterCancel(){
        if (mFilterPopuWindow != null) {
            mFilterPopuWindow.dismiss();
        }
    }

    private void initSystemConfig() {
        // The first page is requested only after the system config arrives and is stored on the
        // view model; on failure the error view is shown with a toast that depends on
        // connectivity.
        CourseLogoBiz.loadSlpSystemConfig(getActivity(), new CourseLogoBiz.CallBack() {
            @Override
            public void loadBack(SlpSystemConfig config) {
                mViewModel.config = config;
                requestData(0, false);
            }

            @Override
            public void onError(Throwable e) {
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                    showToast(com.nd.slp.favorites.R.string.slp_sdk_view_network_invalid);
                } else {
                    if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                        showToast(getString(R.string.slp_sdk_view_network_invalid));
                    } else {
                        showToast(getString(com.nd.slp.favorites.R.string.slp_fav_load_data_failure));
                    }
                }
            }
        });
    }

}
