/*
 * Pages a teacher's answers into an ITeacherAnswersView, ten per request, with the same keyword,
 * offset and total rules as the fragment presenter. requestData saves the query so refreshData can
 * repeat it from mOffSet, which grows by each page's item count. Unlike the fragment version, its
 * callback is bound to the view reference through getViewRef().
 */
package com.nd.slp.faq.teacher.presenter;

import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.net.response.TeacherAnswersListResponse;
import com.nd.slp.faq.teacher.presenter.viewintf.ITeacherAnswersView;

public class TeacherAnswersPresenter extends BasePresenter<ITeacherAnswersView>
{
    private String mKeyword = "";
    /**
     * The accept value used for refreshData until requestData sets another.
     */
    private int mAccept = 3;
    private int mOffSet = 0;
    private int mTotal = 0;

    
    @Override
    public void refreshData()
    {
        requestData(mKeyword, mOffSet, mAccept);
    }

    public void requestData(final String kw, final int offset, final int isAccept)
    {
        mOffSet = offset;
        mKeyword = kw;
        mAccept = isAccept;

        SlpTeacherNetBiz.getTeacherAnswers(kw, offset, 10, isAccept, "", "", new IBizCallback<TeacherAnswersListResponse, ITeacherAnswersView>(getViewRef()) {
            @Override
            public void onSuccess(TeacherAnswersListResponse result) {
                // An offset equal to the previous total means no more rows; the reply is ignored
                // apart from the toast.
                if (offset != 0 && offset == mTotal)
                {
                    getView().showToast(R.string.sdk_common_no_more_data);
                    getView().loadOver();
                    return;
                }
                // Drops a first-page reply when the keyword has changed since it was sent, so
                // older results do not replace newer ones.
                if (offset == 0 && kw != null && !kw.equals(mKeyword))
                {
                    return;
                }

                getView().loadOver();

                if (result != null) {
                    // A total that changed between pages moves the offset by the difference and
                    // repeats the request. For example, offset 20 with a total going from 40 to 43
                    // repeats from 23.
                    if (offset != 0 && result.getTotal() != 0 && mTotal != 0)
                    {
                        int deltaTotal = result.getTotal() - mTotal;
                        mTotal = result.getTotal();
                        if (deltaTotal != 0)
                        {
                            mOffSet = offset + deltaTotal;
                            refreshData();
                            return;
                        }
                    }

                    if (result.getItems() != null)
                    {
                        // A zero offset starts a fresh list, so the view is cleared before the
                        // rows are added.
                        if (offset == 0)
                        {
                            getView().clearData();
                        }
                        getView().updateData(result.getItems());
                        mOffSet += result.getItems().size();
                    }

                    mTotal = result.getTotal();

                    // mOffSet still zero means the first page was empty, so the empty view is
                    // shown instead of the success view.
                    if (mOffSet == 0)
                    {
                        showEmptyView();
                        return;
                    }
                }
                showSuccessView(); // 请求成功,隐藏 loading View.
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String sdpMessageCode) {
                // For the first page, error code 1001 skips the base error handling, but the
                // failure view below still appears.
                if (offset > 0 || 1001 != errorCode) {
                    super.onFailure(errorCode, errorMessage, sdpMessageCode);
                }
                getView().loadOver();
                if (offset == 0)
                {
                    showFailureView();
                }
            }
        });
    }
}
