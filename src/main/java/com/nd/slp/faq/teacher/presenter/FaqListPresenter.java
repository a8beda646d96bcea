/*
 * Loads a paged FAQ question list, ten items per request, under keyword, status, grade, area and
 * flag filters. requestData saves every filter in fields so refreshData can repeat the last query
 * from mOffSet. mOffSet counts the items already loaded, and mTotal keeps the last total reported
 * by the server. Together they detect the end of the list and realign the offset when the total
 * changes between pages. refreshData also fetches the area filter options, but only while the
 * view's filter model has none.
 */
package com.nd.slp.faq.teacher.presenter;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.IBizFaqCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.constant.EFaqQuestionType;
import com.nd.slp.faq.teacher.entity.AreaInfo;
import com.nd.slp.faq.teacher.fragment.FaqListFragment;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionListResponse;
import com.nd.slp.faq.teacher.vm.FaqListViewModel;

import java.util.List;

/**
 * Faq问题列表
 *
 */
public class FaqListPresenter extends BaseDatabindingPresenter<FaqListFragment, FaqListViewModel> {

    /**
     * These defaults are what the first refreshData sends before any requestData call; status
     * starts as "unresolved".
     */
    private String mKeyword = "";
    private String mStatus = "unresolved";
    private String mQuestionType;
    private String mGrade = "";
    private String mAreaCodes = "";
    private int mIsQuality = 0;
    private int mIsValid = 0;

    /**
     * mOffSet is where the next page starts (the number of items loaded); mTotal is the total from
     * the previous response, and zero before any response.
     */
    private int mOffSet = 0;
    private int mTotal = 0;

    @Override
    protected FaqListViewModel createViewModel() {
        return new FaqListViewModel();
    }
    
    @Override
    public void refreshData() {
        initAreaFilterData();
        requestData(mOffSet, mKeyword, mStatus, mGrade, mAreaCodes, mIsQuality, mIsValid);
    }

    private void initAreaFilterData() {
        if (getView() != null) {
            if (getView().mQuestionFilterModel != null) {
                List<AreaInfo> areaList = getView().mQuestionFilterModel.getFilterAreas();
                // The area list is fetched only while it is null or empty, so later refreshes skip
                // it after one successful fetch.
                if (areaList == null || areaList.isEmpty()) {
                    SlpTeacherNetBiz.GetFaqCenterDistrictFilter("110100", new IBizCallback<List<AreaInfo>, IToastView>() {
                        @Override
                        public void onSuccess(List<AreaInfo> areaInfos) {
                            getView().mQuestionFilterModel.setFilterAreas(areaInfos);
                        }
                    });
                }
            }
        }
    }

    /**
     * 首次加载
     */
    public void init(String questionType) {
        this.mQuestionType = questionType;
        // firstInitData comes from the base presenter; mQuestionType must be set before it because
        // every request sends it.
        firstInitData();
    }

    /**
     * 作用：获取问题类型
     */
    public String getQuestionType() {
        return mQuestionType;
    }

    /**
     * 请求问题列表数据
     */
    public void requestData(final int offset, final String kw, final String status, final String grade, final String areaCodes, final int isQuality, final int isValid) {
        // Saving the arguments first lets refreshData and the total-shift retry repeat this exact
        // query.
        mOffSet = offset;
        mKeyword = kw;
        mStatus = status;
        this.mGrade = grade;
        this.mAreaCodes = areaCodes;
        this.mIsQuality = isQuality;
        this.mIsValid = isValid;

        // A null keyword is sent as an empty string; the page size is fixed at 10.
        SlpTeacherNetBiz.getFaqCenterQuestion(kw == null?"":kw, null, offset, 10, mQuestionType, status, mAreaCodes, mGrade, isQuality, isValid, new IBizFaqCallback<FaqCenterQuestionListResponse, FaqListFragment>(getViewRef()) {
            @Override
            public void onSuccess(FaqCenterQuestionListResponse result) {
                // Reaching the known total means everything is loaded. For example, with total 23
                // and 23 items loaded, a request at offset 23 only shows the no-more-data toast.
                if (offset != 0 && offset == mTotal) {
                    getView().showToast(R.string.sdk_common_no_more_data);
                    getView().loadOver();
                    return;
                }
                // A first-page reply whose keyword differs from the latest mKeyword is stale. For
                // example, a search for "ab" replying after "abc" was requested is dropped.
                if (offset == 0 && kw != null && !kw.equals(mKeyword)) {
                    return;
                }

                getView().loadOver();

                if (result != null) {
                    // When the total changes between pages, the offset shifts by the difference.
                    // With total 30, 10 loaded and a new total of 32, mOffSet becomes 12 and the
                    // page is requested again, so items pushed down by new entries are not shown
                    // twice.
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
                        // Offset zero is a new query, so the old list is replaced instead of
                        // extended.
                        if (offset == 0) {
                            mViewModel.mQuestions.clear();
                        }
                        mViewModel.mQuestions.addAll(result.getItems());
                        mOffSet += result.getItems().size();
                    }

                    mTotal = result.getTotal();

                    // An empty list picks its empty message from the question type and, for
                    // wait_answer, from the status; any other status gets the "all" message.
                    if (mViewModel.mQuestions.size() == 0) {
                        if (EFaqQuestionType.wait_answer.toString().equalsIgnoreCase(mQuestionType)) {
                            if ("waiting".equalsIgnoreCase(status)) {
                                showEmptyView(R.string.slp_answer_task_no_data_accept);
                            } else if ("resolved".equalsIgnoreCase(status)) {
                                showEmptyView(R.string.slp_answer_task_no_data_resolved);
                            } else if ("unresolved".equalsIgnoreCase(status)) {
                                showEmptyView(R.string.slp_answer_task_no_data_unresolved);
                            } else {
                                showEmptyView(R.string.slp_answer_task_no_data_all);
                            }
                        } else {
                            showEmptyView();
                        }
                        return;
                    }
                }

                showSuccessView(); // 请求成功,隐藏 loading View.
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String sdpMessageCode) {
                super.onFailure(errorCode, errorMessage, sdpMessageCode);
                getView().loadOver();
                // A failure on a later page keeps the rows already shown; only a failed first page
                // switches to the failure view.
                if (offset == 0) {
                    showFailureView();
                }
            }
        });
    }
}
