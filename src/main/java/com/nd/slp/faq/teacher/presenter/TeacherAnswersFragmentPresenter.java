/*
 * Pages the teacher's own answers into a fragment, ten at a time, filtered by keyword and an
 * accept value. The same offset and total rules as the question list apply: requestData stores the
 * query, refreshData repeats it from mOffSet, and changes in the server total shift the offset.
 * Rows go to the view through clearData and updateData instead of a view-model list.
 */
package com.nd.slp.faq.teacher.presenter;

import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.fragment.FaqMyAskAnswerFragment;
import com.nd.slp.faq.teacher.net.response.TeacherAnswersListResponse;
import com.nd.slp.faq.teacher.presenter.viewintf.ITeacherAnswersView;
import com.nd.slp.faq.teacher.vm.FaqMyAnswerModel;

public class TeacherAnswersFragmentPresenter extends BaseDatabindingPresenter<FaqMyAskAnswerFragment, FaqMyAnswerModel> {
    private String mKeyword = "";
    /**
     * Sent as isAccept until requestData replaces it.
     */
    private int mAccept = 3;
    private int mOffSet = 0;
    private int mTotal = 0;


    @Override
    public void refreshData() {
        requestData(mKeyword, mOffSet, mAccept);
    }

    public String getKeyWord() {
        return mKeyword;
    }

    public void requestData(final String kw, final int offset, final int isAccept) {
        mOffSet = offset;
        mKeyword = kw;
        mAccept = isAccept;

        // This callback is built without the view reference, and the grade and area arguments are
        // passed as empty strings.
        SlpTeacherNetBiz.getTeacherAnswers(kw, offset, 10, isAccept, "", "", new IBizCallback<TeacherAnswersListResponse, ITeacherAnswersView>() {
            @Override
            public void onSuccess(TeacherAnswersListResponse result) {
                // The offset already equals the last total, so the list is complete; only the
                // toast is shown.
                if (offset != 0 && offset == mTotal) {
                    getView().showToast(R.string.sdk_common_no_more_data);
                    getView().loadOver();
                    return;
                }
                // A first-page reply for a keyword that has since changed is discarded, so a
                // slower old search cannot overwrite the newer one.
                if (offset == 0 && kw != null && !kw.equals(mKeyword)) {
                    return;
                }

                getView().loadOver();

                if (result != null) {
                    // If the total moved by delta between pages, the request is repeated from
                    // offset plus delta. For example, offset 10 with a total going from 20 to 19
                    // repeats the request from 9.
                    if (offset != 0 && result.getTotal() != 0 && mTotal != 0) {
                        int deltaTotal = result.getTotal() - mTotal;
                        mTotal = result.getTotal();
                        if (deltaTotal != 0) {
                            mOffSet = offset + deltaTotal;
                            refreshData();
                            return;
                        }
                    }

                    if (result.getItems() != null) {
                        if (offset == 0) {
                            getView().clearData();
                        }
                        getView().updateData(result.getItems());
                        mOffSet += result.getItems().size();
                    }

                    mTotal = result.getTotal();

                    // mOffSet stays zero only when a first page brought no items, which shows the
                    // empty view.
                    if (mOffSet == 0) {
                        showEmptyView();
                        return;
                    }
                }
                showSuccessView(); // 请求成功,隐藏 loading View.
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String sdpMessageCode) {
                // Base error handling is skipped only for a first-page failure with error code
                // 1001; the failure view is still shown for any first-page failure.
                if (offset > 0 || 1001 != errorCode) {
                    super.onFailure(errorCode, errorMessage, sdpMessageCode);
                }
                getView().loadOver();
                if (offset == 0) {
                    showFailureView();
                }
            }
        });
    }

    @Override
    protected FaqMyAnswerModel createViewModel() {
        return new FaqMyAnswerModel();
    }
}
