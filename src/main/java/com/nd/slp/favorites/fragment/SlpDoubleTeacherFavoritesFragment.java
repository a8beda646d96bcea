/*
 * Shows a paged list of double-teacher favorites, filtered by the selected course and the search
 * text, with a course filter popup bound to the same view model. afterCreate fills the course
 * list, putting an "all" entry first, and then requests the first page. requestData fetches pages
 * of ten on an io thread and merges them into the view model's list on the main thread. Offset 0
 * is a fresh load that clears the list, while a nonzero offset appends. The popup is built once
 * and reused, and showing or dismissing it keeps isFilterExpand in step.
 */
package com.nd.slp.favorites.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.R;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.network.SlpFavoritesService;
import com.nd.slp.favorites.network.bean.BaseFavoriteResponse;
import com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean;
import com.nd.slp.favorites.network.bean.ListEntity;
import com.nd.slp.favorites.util.CmpJumpUtil;
import com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 双师收藏夹页面
 */
public class SlpDoubleTeacherFavoritesFragment extends SlpFavoritesFragment<DoubleTeacherFavoritesVM>{

    /**
     * Sent as the page size with every request. The offset is passed through exactly as the caller
     * gives it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Stays null until the first filter click builds it, which is why onClickFilterCancel checks
     * it before dismissing.
     */
    private PopupWindow mFilterPopuWindow;

    @Override
    protected DoubleTeacherFavoritesVM createViewModel() {
        return new DoubleTeacherFavoritesVM();
    }

    @Override
    public void requestData(final int offset, boolean isRefresh) {
        // A non-refresh load, such as one after picking a course, shows the loading state and
        // closes the filter popup. A refresh leaves the current view in place.
        if (!isRefresh) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            onClickFilterCancel();
        }

        // The "all" entry added in initFilterData has a null code, so selecting it sends no course
        // filter.
        String courseCode = (mViewModel.currentCourse.get() != null) ? mViewModel.currentCourse.get().getCode() : null;
        String searchText = mSearchModel.getSearchText();

        RequestClient.buildService(getActivity(), SlpFavoritesService.class)
        .favoritesDoubleTeacher(courseCode, searchText, offset, PAGE_SIZE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ListEntity<DoubleTeacherFavoriteBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadover();
                String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                Log.e(TAG, errorCode);
                // Any failure on the first page switches the whole view to the error state. A
                // failed later page only shows a toast, which says whether the network is offline
                // or the load failed for another reason.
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
            public void onNext(ListEntity<DoubleTeacherFavoriteBean> response) {
                loadover();
                // The state is set to FINISHED before the checks below, so a null first-page
                // response then overrides it with ERROR.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                if (response == null) {
                    if (offset == 0) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    } else {
                        showToast(getString(com.nd.slp.favorites.R.string.slp_fav_load_data_failure));
                    }
                    return;
                }

                // Drops a late page that lies inside what is already loaded. For example, with 15
                // items loaded, a page at offset 10 returns here instead of adding its items a
                // second time.
                if (offset != 0 && response.getItems() != null && mViewModel.list != null && mViewModel.list.size() > offset) {
                    return;
                }

                // With a total of 20 and an offset of 20, nothing is left to load, so a toast
                // replaces any appending.
                if (offset != 0 && offset >= response.getTotal()) {
                    showToast(com.nd.slp.favorites.R.string.slp_favorites_no_more_data);
                    return;
                }
                if (offset == 0) {
                    mViewModel.getListInstance().clear();
                }
                List<DoubleTeacherFavoriteBean> items = response.getItems();
                if (items != null) {
                    // Removes null entries in place. The i-- keeps the index on the element that
                    // shifted into the removed slot.
                    for (int i = 0; i < items.size(); i++) {
                        DoubleTeacherFavoriteBean it = items.get(i);
                        if (it == null) {
                            items.remove(i);
                            i--;
                        }
                    }
                }

                if (items != null) {
                    mViewModel.getListInstance().addAll(items);
                }
                // The total is stored even when the item list is null.
                mViewModel.total.set(response.getTotal());
                // EMPTY is set only when the first page reports a total of 0. Every other
                // successful load keeps FINISHED.
                if (offset == 0 && response.getTotal() == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }
            }
        });
    }


    public void onClickFilterCancel() {
        if(mFilterPopuWindow!=null){
            mFilterPopuWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseFavoriteResponse bean) {
        // Beans of any other type are ignored.
        if (bean instanceof DoubleTeacherFavoriteBean) {
            DoubleTeacherFavoriteBean res = (DoubleTeacherFavoriteBean) bean;
            CmpJumpUtil.goTeacherDetail(getActivity(), res.getId());
        }
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        super.afterCreate(view, savedInstanceState);
        // The courses must be filled and the "all" entry checked before the first request, because
        // requestData reads currentCourse.
        initFilterData();
        requestData(0, false);
    }

    private void initFilterData() {
        List<CommonCodeItemBean> allCourses = UserInfoBiz.getInstance().getAllCourses();
        mViewModel.courses.addAll(allCourses);
        CommonCodeItemBean vm = new CommonCodeItemBean();
        vm.setCode(null);
        vm.setName(getString(com.nd.slp.favorites.R.string.slp_favorite_filter_type_all));
        // Inserted at index 0 so that "all" comes before the courses appended just above.
        mViewModel.courses.add(0, vm);
        mViewModel.checkCourse(vm);
    }

    @Override
    public void onFilterClick() {
        if (mFilterPopuWindow==null){
            View popView = LayoutInflater.from(getActivity()).inflate(com.nd.slp.favorites.R.layout.slp_favorite_popuwin_slp_favorites_filter_double_tea,null,false);
            FlowLayout flCourse = (FlowLayout) popView.findViewById(com.nd.slp.favorites.R.id.fl_course);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Gives the flow layout the full screen width, so its children wrap against the
            // display width.
            flCourse.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

            final ViewDataBinding binding = DataBindingUtil.bind(popView);
            binding.setVariable(BR.viewModel, mViewModel);
            mFilterPopuWindow = new PopupWindow(binding.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable, together with the focusable and outside-touchable settings,
            // lets a touch outside the popup or the back key dismiss it.
            mFilterPopuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mFilterPopuWindow.setFocusable(true);
            mFilterPopuWindow.setOutsideTouchable(true);

            mFilterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs however the popup closes, whether by an outside touch, the back key or
                    // onClickFilterCancel.
                    mViewModel.isFilterExpand.set(false);
                }
            });
        }
        // The anchor view is looked up again on every click.
        mFilterPopuWindow.showAsDropDown(findViewById(com.nd.slp.favorites.R.id.anchor));
        mViewModel.isFilterExpand.set(true);
    }
}
