/*
 * Loads the first page of all help requests and the first page of the user's own, one after the
 * other. The second request starts only in the first's success callback, so the view receives both
 * results together, after which the success view is shown. If either request fails, the failure
 * view is shown instead. isSubmitIn records the intent flag for callers to read.
 */
package com.nd.slp.student.exam.presenter;

import android.content.Intent;
import android.util.Log;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.sdk.networkx.IBizCallback;
import com.nd.slp.student.exam.view.IContactListView;

public class ContactListPresenter extends BasePresenter<IContactListView> {

    public ConsultInfo mAllConsultInfo;

    public ConsultInfo mMyConsultInfo;

    /**
     * Shared by both requests so they ask for the same page; it moves forward by a fixed 10 once
     * both results arrive.
     */
    public int offset = 0;

    /**
     * 是否由提交成功进入
     */
    public boolean isSubmitIn = false;

    public void init(Intent intent) {
        isSubmitIn = intent.getBooleanExtra("consult_submit_in", false);
        // The base class's first load is expected to lead to refreshData.
        firstInitData();
    }

    @Override
    public void refreshData() {
        // Every refresh reloads from the first page.
        offset = 0;
        getAllConsults();
    }

    /**
     * 获取全部求助
     */
    private void getAllConsults() {
        // An empty search term requests the unfiltered list.
        SlpTeacherNetBiz.getAllConsults("", offset, 10, new IBizCallback<ConsultInfo, IToastView>() {
            @Override
            public void onSuccess(ConsultInfo consultInfo) {
                mAllConsultInfo = consultInfo;
                // Chained here so the view refresh waits for both results.
                getMyConsults();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String errorDetail) {
                super.onFailure(errorCode, errorMessage, errorDetail);
                Log.d(TAG, "getAllConsults onFailure: " + errorMessage + errorDetail);
                // When this fails, the user's own list is never requested.
                showFailureView();
            }
        });
    }

    /**
     * 获取我的求助
     */
    private void getMyConsults() {
        SlpTeacherNetBiz.getMyConsults("", offset, 10, new IBizCallback<ConsultInfo, IToastView>() {
            @Override
            public void onSuccess(ConsultInfo consultInfo) {
                mMyConsultInfo = consultInfo;
                showSuccessView();
                getView().refreshData(mAllConsultInfo, mMyConsultInfo);
                // The step is a fixed 10 whatever the count returned; for example, 3 items still
                // move offset from 0 to 10.
                offset = offset + 10;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String errorDetail) {
                super.onFailure(errorCode, errorMessage, errorDetail);
                Log.d(TAG, "getMyConsults onFailure: " + errorMessage + errorDetail);
                showFailureView();
            }
        });
    }
}
