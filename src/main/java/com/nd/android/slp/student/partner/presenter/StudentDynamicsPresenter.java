/*
 * Shows one student's dynamics as a paged list, 15 items per request. `init` reads the student id
 * and name from the bundle and closes the screen when the id is missing. `refresh` resets
 * `mOffset` to 0. `getData` requests the page starting at `mOffset`, and `dealDataForSuccess`
 * clears the shared list on the first page, appends each page and advances the offset by the
 * number of items received.
 */
package com.nd.android.slp.student.partner.presenter;

import android.os.Bundle;

import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.net.response.PartnerDynamicResponse;
import com.nd.android.slp.student.partner.presenter.viewintf.IStudentDynamicsView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentDynamicsPresenter extends BasePresenter<IStudentDynamicsView> {

    /**
     * Page size sent with every request. A page of exactly this many items is also the signal that
     * more may follow.
     */
    protected final int LIMIT = 15;
    /**
     * Number of items loaded so far, used as the start of the next page.
     */
    protected int mOffset = 0;
    protected List<PartnerDynamicInfo> mDatas;
    private String mStudentId;
    private String mStudentName;

    public void init(Bundle bundle) {

        // Created before the bundle checks, so `mDatas` is never null even when the screen is
        // closing.
        mDatas = new ArrayList<>();

        if (bundle == null) {
            getView().finishActivity();
            return;
        }

        mStudentId = bundle.getString("user_id");
        if (StringUtils.isEmpty(mStudentId)) {
            getView().finishActivity();
            return;
        }
        mStudentName = bundle.getString("user_name");
        // A missing name becomes an empty string for the view's title.
        if (mStudentName == null) {
            mStudentName = "";
        }
        getView().initComponent(mStudentName);
        getView().initData(mDatas);
        firstInitData();
    }

    @Override
    public void refreshData() {
        refresh();
    }

    public void clickItem(int position) {
        PartnerDynamicInfo commentInfo = mDatas.get(position);
    }

    /**
     * 刷新
     */
    public void refresh() {
        mOffset = 0;
        getData();
    }

    public void getData() {
        // Only a first-page load shows the full loading state; loading more keeps the current list
        // visible.
        if (mOffset == 0) {
            getView().onLoadData(ELoadDataStatus.status_loading, false);
        }

        SlpStudentNetBiz.getStudentDynamics(String.valueOf(mStudentId), LIMIT, mOffset, new IBizCallback<PartnerDynamicResponse>(getViewRef()) {

            @Override
            public void onSuccess(PartnerDynamicResponse response) {
                getDataSuccess(response);
                showSuccessView();
            }

            @Override
            public void onFailure(int error_code, String message, String detail) {
                // The base callback's failure handling runs first, then the failed status, then
                // the failure view.
                super.onFailure(error_code, message, detail);
                getDataFailed(error_code, message, detail);
                showFailureView();
            }
        });
    }

    protected void getDataSuccess(PartnerDynamicResponse dynamicResponse) {
        dealDataForSuccess(dynamicResponse);
    }

    protected void getDataFailed(int error_code, String message, String detail) {
        getView().onLoadData(ELoadDataStatus.status_failed, false);
    }

    private void dealDataForSuccess(PartnerDynamicResponse resultEntity) {
        if (mOffset == 0) {
            mDatas.clear();
        }
        boolean isMore = false;
        if (resultEntity != null && !EmptyUtil.isEmpty(resultEntity.getItems())) {
            // A full page means more may exist: 15 items gives `isMore` true and moves the offset
            // from 0 to 15, while 9 items gives false.
            isMore = resultEntity.getItems().size() >= LIMIT;
            int size = resultEntity.getItems().size();
            mOffset = mOffset + size;
            mDatas.addAll(resultEntity.getItems());
        }

        // An empty result on the first page reports no data. An empty later page keeps the list
        // and the offset, and reports success with no more pages.
        if (EmptyUtil.isEmpty(mDatas)) {
            getView().onLoadData(ELoadDataStatus.status_nodata, false);
        } else {
            getView().onLoadData(ELoadDataStatus.status_success, isMore);
        }
    }
}
