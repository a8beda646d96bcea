/*
 * Loads the papers to mark for one ExamInfo in pages of ten and keeps the view's list and loading
 * state in step. init creates the list the adapter shares, refresh restarts at offset 0, getData
 * continues from mOffSet, and reloadPaperList clears the list and then loads again. Each request
 * captures its offset and class id. A reply is ignored when its offset no longer equals mOffSet or
 * its class id differs from the exam's current one, so replies from before a filter change are not
 * mixed into the list.
 */
package com.nd.slp.exam.teacher.presenter;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.exam.teacher.constant.config.TestTypeConfig;
import com.nd.slp.exam.teacher.entity.ExamInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.net.SlpService;
import com.nd.slp.exam.teacher.net.response.MarkListResponse;
import com.nd.slp.exam.teacher.presenter.viewintf.IPaperMarkView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 阅卷
 */
public class PaperMarkPresenter extends BasePresenter<IPaperMarkView> {

    /**
     * Each request's subscription is added here.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * The same instance is handed to the adapter in init, so it is cleared and appended in place
     * and never replaced.
     */
    private List<PaperInfo> mPaperInfoList;

    private ExamInfo mExamInfo;
    /**
     * Offset for the next page, advanced by the number of items received. mTotal is the total from
     * the latest response.
     */
    private int mOffSet = 0;
    private int mTotal;

    public PaperMarkPresenter() {
        super();
        mCompositeSubscription = new CompositeSubscription();
    }

    public void init(ExamInfo examInfo) {
        mExamInfo = examInfo;
        // With no exam the activity is closed and mPaperInfoList stays null, so the loading
        // methods must not be called afterwards.
        if (mExamInfo == null) {
            getView().finishActivity();
            return;
        }
        mPaperInfoList = new ArrayList<>();
        getView().initAdapter(mPaperInfoList, TestTypeConfig.getLoadDataTipResId(mExamInfo));
        firstInitData();
    }


    @Override
    public void refreshData() {
        refresh();
    }

    //请求数据
    private void requestData(final int offset, final String classId) {

        // Sends the exam's mark mode joined with ",question", a fixed page size of 10, and the
        // keyword, status and school-year filters taken from mExamInfo.
        Subscription subscription = RequestClient.buildService(AppContextUtils.getContext(), SlpService.class)
                .getMarks(mExamInfo.getExamType(), mExamInfo.getMarkMode() + "," + "question",
                        classId, 10, offset, mExamInfo.getKeyword(), mExamInfo.getStatus(),
                        mExamInfo.startSchoolYear, mExamInfo.endSchoolYear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MarkListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be detached by the time the reply arrives.
                        if (getView() == null) {
                            return;
                        }
                        getView().onLoadData(ELoadDataStatus.status_failed, false);
                        // Only a failed first page switches the whole screen to the failure view;
                        // a failed load-more keeps the items already shown.
                        if (offset == 0) {
                            showFailureView();
                        }
                    }

                    @Override
                    public void onNext(MarkListResponse response) {
                        // Example: the total is 20 and two full pages have loaded. hasMoreData
                        // stayed true, so the next request uses offset 20, equals mTotal, and only
                        // shows the no-more-data toast.
                        if (getView() != null && offset > 0 && offset == mTotal) {
                            getView().showToast(R.string.slp_te_no_more_data);
                            getView().onLoadData(ELoadDataStatus.status_success, false);
                            return;
                        }
                        if (getView() == null || mOffSet != offset) {
                            return;
                        }
                        if (!EmptyUtil.equals(classId, mExamInfo.getClassId())) {
                            return;
                        }
                        // A first-page reply replaces the contents instead of appending to them.
                        if (mOffSet == 0) {
                            mPaperInfoList.clear();
                        }
                        boolean hasMoreData = false;
                        if (response != null) {
                            mTotal = response.getTotal();
                        }
                        if (response != null && !EmptyUtil.isEmpty(response.getItems())) {
                            int size = response.getItems().size();
                            mOffSet += size;
                            // Only a full page of 10 suggests more data; a page of 7 sets
                            // hasMoreData to false.
                            hasMoreData = size >= 10;
                            mPaperInfoList.addAll(response.getItems());
                        }
                        if (EmptyUtil.isEmpty(mPaperInfoList)) {

                            getView().onLoadData(ELoadDataStatus.status_nodata, hasMoreData);
                            // An empty first page shows the empty view and returns before
                            // showSuccessView. An empty list after a later page still falls
                            // through to the success view.
                            if (offset == 0) {
                                showEmptyView(TestTypeConfig.getLoadDataTipResId(mExamInfo));
                                return;
                            }
                        } else {
                            getView().onLoadData(ELoadDataStatus.status_success, hasMoreData);
                        }
                        showSuccessView();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //首次加载或者全部刷新随机教师改变
    public void refresh() {

        getView().onLoadData(ELoadDataStatus.status_loading, false);
        // Resetting the offset first makes replies to earlier load-more requests fail the mOffSet
        // check and be dropped.
        mOffSet = 0;
        requestData(0, mExamInfo.getClassId());
    }

    //上拉加载更多数据
    public void getData() {
        requestData(mOffSet, mExamInfo.getClassId());
    }

    public void reloadPaperList() {
        // The list is cleared at once so old items disappear. The inherited hadRequestSuccess then
        // chooses between refresh and the inherited firstInitData.
        mPaperInfoList.clear();
        if (hadRequestSuccess()) {
            refresh();
        } else {
            firstInitData();
        }
    }


    /**
     * eg：已收到6/7本试卷    点击后进入阅卷结果页面
     */
    public void toExamOverviewActivity(int position,String questionPositionHintStr) {
        // position indexes mPaperInfoList. A "TERMTEST" paper with status "Unstart" does nothing.
        // Any other paper is stored in ExamDataBiz before the overview activity opens, and that
        // screen reads it from there.
        PaperInfo paperInfo = mPaperInfoList.get(position);
        if (!("TERMTEST".equals(paperInfo.getTest_type()) && "Unstart".equals(paperInfo.getStatus()))) {
            ExamDataBiz.instance().setPaperInfo(paperInfo);
            IntentHelp.toExamOverviewActivity(getView().getViewActivity(), questionPositionHintStr, false, "question");
        }
    }
}
