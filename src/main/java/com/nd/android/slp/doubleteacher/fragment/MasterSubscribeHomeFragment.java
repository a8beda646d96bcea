/*
 * Home screen for master subscriptions, built on a data-binding fragment base that receives its
 * layout id from getLayoutId and its presenter from createPresenter. After creation it binds the
 * swipe layout and the no-support view, routes swipe refreshes to the presenter's refreshData, and
 * triggers firstInitData. loadOver and showNoSupportView are public hooks for ending the refresh
 * spinner and revealing the unsupported state. The click handlers delegate navigation to
 * IntentHelp.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.biz.IntentHelp;
import com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm;
import com.nd.android.slp.doubleteacher.presenter.MasterSubscribeHomePresenter;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingFragment;

/**
 *
 * 首页fragment
 */
public class MasterSubscribeHomeFragment extends BaseDatabindingFragment<MasterSubscribeHomeVm, MasterSubscribeHomeFragment, MasterSubscribeHomePresenter> {

    private SwipeRefreshLayout mSwipeLayout;
    private View               mNoSupportView;
    
    
    public static MasterSubscribeHomeFragment newInstance() {
        MasterSubscribeHomeFragment fragment = new MasterSubscribeHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_double_teacher_fragment_master_subscribe_home;
    }

    @Override
    protected void afterCreate(View contentView, Bundle savedInstanceState) {
        // Both views are found before firstInitData runs, so loadOver and showNoSupportView have
        // their targets during the first load.
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeLayout.setColorSchemeResources(R.color.slp_main_color);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshData();
            }
        });
        mNoSupportView = findViewById(R.id.nosupport_view);
        mPresenter.firstInitData();
    }
    
    /**
     * The null check lets this run harmlessly before afterCreate has bound the swipe layout.
     */
    public void loadOver() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }
    
    @Override
    protected MasterSubscribeHomePresenter createPresenter() {
        return new MasterSubscribeHomePresenter();
    }
    
    public void onSetClick() {
        IntentHelp.toSetMasterSubscribe(getActivity());
    }
    
    /**
     * Opens the reservation record screen for the given master code.
     */
    public void onItemClick(String masterCode) {
        IntentHelp.toReservationRecord(getActivity(), masterCode);
    }
    
    /**
     * No null check here, so this must be called only after afterCreate has bound the view.
     */
    public void showNoSupportView() {
        mNoSupportView.setVisibility(View.VISIBLE);
    }
}
