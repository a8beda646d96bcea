/*
 * Shows the current user's semester evaluation list from one unpaged request. loadData sets the
 * loading state and asks ExamRequestService for the user's semester report; on success it replaces
 * the adapter's contents, or shows the empty view when the total is zero. Swipe refresh and taps
 * on the error or empty view all call loadData again, and each request is kept in
 * mCompositeSubscription until onDestroyView.
 */
package com.nd.slp.student.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.TermEvaluationAdapter;
import com.nd.slp.student.exam.databinding.SlpExamFragmentTermEvaluationBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.TermEvaluationListBean;
import com.nd.smartcan.accountclient.UCManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 学期学养评价
 */
public class TermEvaluationFragment extends BaseBindingFragment {

    private SlpExamFragmentTermEvaluationBinding mBinding;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private TermEvaluationAdapter mAdapter;

    private ExamRequestService mRequestService;
    private CompositeSubscription mCompositeSubscription;

    public static TermEvaluationFragment newInstance() {
        return new TermEvaluationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestService = RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestService.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An unsubscribed composite cannot take new requests, so a fresh one is made when the view
        // is recreated.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Binding, refresh listener and adapter are created only once and reused when the view is
        // recreated.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_exam_fragment_term_evaluation, container, false);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);
            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadData());

            mAdapter = new TermEvaluationAdapter();
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinding.recyclerView.setAdapter(mAdapter);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation, including when the binding and adapter are reused.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        // The numeric user id is turned into a string by concatenation; the request runs on io and
        // its results arrive on the main thread.
        Subscription subscription = mRequestService.getSemesterReport("" + UCManager.getInstance().getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TermEvaluationListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the error view and drops the rows shown before.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(TermEvaluationListBean listBean) {
                        // FINISHED is set first and then changed to EMPTY when the total is zero.
                        // A null response counts as total 0, and in that case the previous rows
                        // are left in the adapter.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        int total = listBean != null ? listBean.getTotal() : 0;
                        if (total == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        } else {
                            // Replaces rather than appends, because each call loads the whole
                            // list.
                            mAdapter.clear();
                            mAdapter.addAll(listBean.getItems());

                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void onClickErrorState(View view) {
        loadData();
    }

    @Override
    public void onClickEmptyState(View view) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes after the base class's onDestroyView, cancelling any request still running.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
