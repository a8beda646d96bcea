/*
 * Presenter for a screen of recommended unit tests, plus opening a test's report page. init reads
 * BaseReportKnowledgeParams from "web_param" and closes the screen when they are absent.
 * refreshData first loads the user's course from the user cache and hands the view that course
 * together with mDatas. Then it requests up to RECOMMEND_UNITTEST_LIMIT tests for the params' code
 * and user. The view holds the same mDatas list, so each result is copied into it and the view is
 * told to redraw.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.params.BaseReportKnowledgeParams;
import com.nd.slp.exam.teacher.entity.service.UnittestInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IRecommendUnittestView;
import com.nd.slp.exam.teacher.utils.UrlUtils;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐微测验Presenter
 *
 */
public class RecommendUnittestPresenter extends BasePresenter<IRecommendUnittestView> {
    private BaseReportKnowledgeParams mParams;
    private List<UnittestInfo> mDatas;
    /**
     * Sent as the maximum number of tests to request; with 5, at most five rows come back.
     */
    private final int RECOMMEND_UNITTEST_LIMIT = 5;
    private String mCourse;

    public RecommendUnittestPresenter() {
    }

    public void init(Intent intent) {
        mParams = (BaseReportKnowledgeParams) intent.getSerializableExtra("web_param");
        // Without params there is no code or user to query, so the screen closes before any
        // loading starts.
        if (mParams == null) {
            getView().finishActivity();
            return;
        }
        // Created before loading so the view can be given this same instance in getCourseData.
        mDatas = new ArrayList<>();
        firstInitData();
    }

    @Override
    public void refreshData() {
        getCourseData();
    }

    public void clickReport(int id, UnittestInfo info) {
        String title = info.getTitle();
        // The report URL is built from the test's id and title, the fixed type "UNITTEST", and the
        // user and course from the launch params, not from mCourse.
        String url = UrlUtils.getWebUrl_Unittest_Report(info.getId(), info.getTitle(), "UNITTEST"
                , mParams.getUser_id(), mParams.getCourse());
        AppFactoryUtils.goCommonWebActivity(getView().getViewActivity(), url, title);
    }

    private void getCourseData() {
        UserInfoCacheBiz.instance().getUserInfo(new IBizCallback<UserInfo, IRecommendUnittestView>(getViewRef()) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (getView() == null) {
                    return;
                }
                // The course from the user cache is passed to the view only; the recommendation
                // request does not use it.
                mCourse = userInfo.getCourse();
                getView().initData(mCourse, mDatas);
                refresh();
            }

            @Override
            public void onFailure(int errorCode, String message, String originalMessage) {
                super.onFailure(errorCode, message, originalMessage);
                showFailureView();
            }
        });
    }

    /**
     * Requests the recommendations again without reloading the user's course.
     */
    public void refresh() {
        getRecommendUnittest();
    }

    private void getRecommendUnittest() {
        SlpTeacherNetBiz.getRecommendUnitTests(mParams.getCode(), mParams.getUser_id(), RECOMMEND_UNITTEST_LIMIT,
                new IBizCallback<List<UnittestInfo>, IRecommendUnittestView>(getViewRef()) {
                    @Override
                    public void onSuccess(List<UnittestInfo> list) {
                        if (getView() != null) {
                            // Results replace the contents of the list already handed to the view, which
                            // notifyDataChanged then redraws. The list is cleared first.
                            mDatas.clear();
                            mDatas.addAll(list);
                            getView().notifyDataChanged();
                            showSuccessView();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message, String originalMessage) {
                        super.onFailure(errorCode, message, originalMessage);
                        showFailureView();
                    }

                    @Override
                    protected int defaultErrorPrompt(String errorMessage) {
                        return R.string.slp_te_get_recommend_unittest_data_failed;
                    }
                });
    }
}
