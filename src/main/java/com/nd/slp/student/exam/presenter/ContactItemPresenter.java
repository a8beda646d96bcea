/*
 * Loads one paged list of help requests, either all of them or only the user's own, chosen by
 * mConsultType from the bundle. init shows the first page passed in the bundle and moves offset
 * past it. refreshData and search reset offset to 0 and replace the list, while loadMore keeps
 * offset and appends. All three route to the same two fetch methods, which request 10 items from
 * offset with the current search term. The callbacks read the shared offset and isRefresh, and
 * move offset forward by the size of each page they display.
 */
package com.nd.slp.student.exam.presenter;

import android.os.Bundle;
import android.util.Log;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.sdk.networkx.IBizCallback;
import com.nd.slp.student.exam.view.IContactItemView;
import com.nd.slp.teacher.exam.R;

public class ContactItemPresenter extends BasePresenter<IContactItemView> {

    public ConsultInfo mConsultInfo;

    /**
     * Count of items already shown; the next request starts here.
     */
    private int offset = 0;

    /**
     * The search term is kept and sent with every later refresh or load more until search is
     * called again.
     */
    private String searchContent = "";

    /** 加载类型 0:全部 其他:我的 */
    private int mConsultType;

    /**
     * Picks replace or append in the fetch callbacks; it is read when the response arrives, not
     * when the request is sent.
     */
    private boolean isRefresh = true;

    /**
     * Needs a ConsultInfo with an items list in the bundle; for example, a saved offset of 10 plus
     * 10 items shown sets the next request to start at 20.
     */
    public void init(Bundle bundle) {
        offset = bundle.getInt("consult_info_offset", 0);
        mConsultInfo = (ConsultInfo) bundle.getSerializable("consult_info");
        mConsultType = bundle.getInt("consult_type", 0);
        showSuccessView();
        getView().refreshData(mConsultInfo);
        offset += mConsultInfo.getItems().size();
    }

    @Override
    public void refreshData() {
        offset = 0;
        // Refresh starts again from the first page and replaces what is shown.
        isRefresh = true;

        if (mConsultType == 0) {
            getAllConsults();
        } else {
            getMyConsults();
        }
    }

    public void loadMore() {
        // Offset is left as is, so the request continues after the last shown item and its page is
        // appended.
        isRefresh = false;

        if (mConsultType == 0) {
            getAllConsults();
        } else {
            getMyConsults();
        }
    }

    public void search(String searchContent) {
        this.searchContent = searchContent;
        // Search restarts at the first page and replaces the list instead of appending to it.
        offset = 0;
        isRefresh = true;

        if (mConsultType == 0) {
            getAllConsults();
        } else {
            getMyConsults();
        }
    }

    /**
     * 获取全部求助
     */
    private void getAllConsults() {
        getView().onLoadData(ELoadDataStatus.status_loading, false);
        // Pages are 10 items long.
        SlpTeacherNetBiz.getAllConsults(searchContent, offset, 10, new IBizCallback<ConsultInfo, IToastView>() {
            @Override
            public void onSuccess(ConsultInfo consultInfo) {
                // The stop check uses the total returned with this page. When loading more and offset
                // reaches that total, the returned page is not shown and offset stays put.
                if (!isRefresh && offset >= consultInfo.getTotal()) {
                    getView().showToast(R.string.slp_te_no_more_data);
                    getView().onLoadData(ELoadDataStatus.status_success, false);
                } else {
                    getView().onLoadData(ELoadDataStatus.status_success, true);
                    if (isRefresh) {
                        getView().refreshData(consultInfo);
                    } else {
                        getView().loadMoreData(consultInfo);
                    }
                    // Example: offset 20 plus a page of 10 gives 30. If the total is 30, the next
                    // loadMore sees 30 >= 30 and shows the no-more toast instead.
                    offset += consultInfo.getItems().size();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String errorDetail) {
                super.onFailure(errorCode, errorMessage, errorDetail);
                Log.d(TAG, "getAllConsults onFailure: " + errorMessage + errorDetail);
                // Offset is unchanged on failure, so a retry asks for the same page.
                getView().onLoadData(ELoadDataStatus.status_failed, false);
            }
        });

    }

    /**
     * 获取我的求助
     */
    private void getMyConsults() {
        getView().onLoadData(ELoadDataStatus.status_loading, false);
        // Same flow as getAllConsults, but it calls the endpoint for the user's own help requests.
        SlpTeacherNetBiz.getMyConsults(searchContent, offset, 10, new IBizCallback<ConsultInfo, IToastView>() {
            @Override
            public void onSuccess(ConsultInfo consultInfo) {
                if (!isRefresh && offset >= consultInfo.getTotal()) {
                    getView().showToast(R.string.slp_te_no_more_data);
                    getView().onLoadData(ELoadDataStatus.status_success, false);
                } else {
                    getView().onLoadData(ELoadDataStatus.status_success, true);
                    if (isRefresh) {
                        getView().refreshData(consultInfo);
                    } else {
                        getView().loadMoreData(consultInfo);
                    }
                    offset += consultInfo.getItems().size();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String errorDetail) {
                super.onFailure(errorCode, errorMessage, errorDetail);
                Log.d(TAG, "getMyConsults onFailure: " + errorMessage + errorDetail);
                getView().onLoadData(ELoadDataStatus.status_failed, false);
            }
        });
    }
}
