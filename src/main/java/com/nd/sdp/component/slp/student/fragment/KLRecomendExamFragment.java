/*
 * Lists recommended unit test papers for a code id. initData runs on load and on each swipe
 * refresh, and requests them only when the status argument is "up" or "not_up". Any other value,
 * null included, clears the list and stops the refresh. A non-empty result replaces dataSource
 * with RecUnitTestModel rows, and an empty one shows the empty view. Pending requests are kept in
 * mCompositeSubscription and cleared in onDestroyView.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.itemview.KLRecomendExamITView;
import com.nd.sdp.component.slp.student.itemview.KLResTitleItemView;
import com.nd.sdp.component.slp.student.model.RecUnitTestModel;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 推荐试卷界面
 */

public class KLRecomendExamFragment extends BaseKlRecrycleFragment {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Status taken from the "key_uts_status" argument; initData uses it to decide whether papers
     * are requested.
     */
    private String mUtsCode;
    private String mCodeId;

    /**
     * Takes the code id first, then the status.
     */
    public static Fragment newInstance(String mCodeId, String utsCode) {
        KLRecomendExamFragment klRecomendExamFragment = new KLRecomendExamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_uts_status", utsCode);
        bundle.putString("key_code_id", mCodeId);
        klRecomendExamFragment.setArguments(bundle);
        return klRecomendExamFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mUtsCode = getArguments().getString("key_uts_status");
            mCodeId = getArguments().getString("key_code_id");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The inflated layout gets a minimum height from resources and becomes the adapter's empty
        // view.
        View emptyView = View.inflate(getActivity(), R.layout.layout_no_extend_unitexam, null);
        emptyView.setMinimumHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.empty_recryview_height));
        rvAdapter.setEmptyView(emptyView);

        rvAdapter.buildMultiItemView(RecUnitTestModel.class, new KLRecomendExamITView())
                .buildMultiItemView(String.class, new KLResTitleItemView());
    }

    @Override
    protected void initData() {
        super.initData();
        // Only these two exact strings send the request; the comparison is case-sensitive, so "UP"
        // takes the else branch.
        if (!TextUtils.isEmpty(mUtsCode) && ("up".equals(mUtsCode)
                || "not_up".equals(mUtsCode))) {
            getRecommendExams();
        } else {
            // No request will call loadDataFinish on this path, so the refresh is stopped here and
            // earlier rows are cleared.
            loadDataFinish();//取消刷新

            //显示 dataEmpty
            dataSource.clear();
            rvAdapter.notifyDataSetChanged();
        }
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

    private void getRecommendExams() {

        Subscription subscription = RequestClient.ioToMainThread(slpClientService.getRecommendUnitTestPaper(mCodeId),
                new BaseSubscriber<List<RecUnitTestModel>>() {
                    @Override
                    public void onNext(List<RecUnitTestModel> recUnitTestModels) {
                        super.onNext(recUnitTestModels);

                        // A null or empty result keeps dataSource as it was and shows the empty
                        // view.
                        if (recUnitTestModels == null || recUnitTestModels.size() == 0) {
                            showEmptyView();
                        } else {
                            updateView(recUnitTestModels);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        loadDataFinish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Rx delivers onError without onCompleted, so loadDataFinish is called
                        // here as well.
                        super.onError(throwable);
                        showErrorView();
                        loadDataFinish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void updateView(List<RecUnitTestModel> recUnitTestModelList) {
        dataSource.clear();
        dataSource.addAll(recUnitTestModelList);
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (!mCompositeSubscription.isUnsubscribed()) {
            // clear() unsubscribes the pending requests but keeps the composite usable, so
            // requests added after the view is recreated are still tracked.
            mCompositeSubscription.clear();
        }
    }
}
