/*
 * Shows "other" recommended study resources for a course and code id as one tip title followed by
 * the resources. initData runs on load and on every swipe refresh and requests
 * getOtherRecommendRes. A non-empty result replaces dataSource, while an empty one only shows the
 * empty view. Rows are matched by class: the tip String is drawn by KLResTitleItemView and each
 * StudyResBean by StudyResItemView.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.itemview.KLResTitleItemView;
import com.nd.sdp.component.slp.student.itemview.StudyResItemView;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.utils.StudyResProgressHelper;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 其他资源 界面
 */
public class KLOtherResFragment extends BaseKlRecrycleFragment {

    /**
     * View type handed to StudyResItemView for these rows, distinct from the values 1 to 3 used by
     * KLImproveIssueFragment.
     */
    public static final int VIEW_TYPE_OTHER = 5;

    /**
     * Stores course and code id in the arguments for onCreate to read back.
     */
    public static Fragment newInstance(String mCourse, String mCodeId) {
        KLOtherResFragment klOtherResFragment = new KLOtherResFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_course", mCourse);
        bundle.putString("key_code_id", mCodeId);

        klOtherResFragment.setArguments(bundle);

        return klOtherResFragment;
    }

    private String mCourse;
    private String mCodeId;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private StudyResProgressHelper studyResProgressHelper = new StudyResProgressHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCourse = getArguments().getString("key_course");
            mCodeId = getArguments().getString("key_code_id");
        }

    }

    @Override
    protected void initView() {
        super.initView();

        StudyResItemView studyResItemView = new StudyResItemView(VIEW_TYPE_OTHER);
        studyResItemView.setStudyResProgressHelper(studyResProgressHelper);
        // Registration is keyed by class, so every object added to dataSource must be a
        // StudyResBean or a String.
        rvAdapter.buildMultiItemView(StudyResBean.class, studyResItemView)
                .buildMultiItemView(String.class, new KLResTitleItemView());

        studyResProgressHelper.registerAdapter(getActivity(), rvAdapter);
    }

    @Override
    protected SwipyRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                initData();
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        getStudyResource();
    }

    private void getStudyResource() {
        Subscription subscription = RequestClient.ioToMainThread(slpClientService.getOtherRecommendRes(
                mCourse, mCodeId), new BaseSubscriber<List<StudyResBean>>() {
            @Override
            public void onNext(List<StudyResBean> studyResBeanList) {
                super.onNext(studyResBeanList);

                // A null or empty result leaves earlier rows in dataSource; only the empty view is
                // shown.
                if (studyResBeanList == null || studyResBeanList.isEmpty()) {
                    showEmptyView();
                } else {
                    updateView(studyResBeanList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                loadDataFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                // Rx does not call onCompleted after onError, so the refresh indicator is stopped
                // here too.
                showErrorView();
                loadDataFinish();
            }
        });
        mCompositeSubscription.add(subscription);
    }

    private void updateView(List<StudyResBean> studyResBeanList) {
        dataSource.clear();
        dataSource.add(getString(R.string.slp_stu_other_res_tip));
        dataSource.addAll(studyResBeanList);

        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        // Replaced because an unsubscribed CompositeSubscription would at once unsubscribe
        // requests added after the view is recreated.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registerAdapter call made in initView.
        studyResProgressHelper.unRegisterUpdate();
    }
}
