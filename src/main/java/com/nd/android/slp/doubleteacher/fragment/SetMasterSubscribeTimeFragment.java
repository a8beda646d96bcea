/*
 * Page fragment for the time slots a teacher can open for booking. It uses a data-binding base
 * whose presenter is built from the view model passed to newInstance. Pull-to-refresh and page
 * moves are passed to the host only when the host is a SetMasterSubscribeTimeActivity, and
 * loadOver stops the refresh spinner. Toggling a slot first fetches the user's booking time-limit
 * rules, then hands the toggle direction, the page, the slot and the effective time to the
 * activity.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.SetMasterSubscribeTimeActivity;
import com.nd.android.slp.doubleteacher.biz.SlpTeacherNetBiz;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm;
import com.nd.android.slp.doubleteacher.presenter.SetMasterSubscribeTimePresenter;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingFragment;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;

/**
 * 名师本部————教师设置预约时间
 */
public class SetMasterSubscribeTimeFragment extends BaseDatabindingFragment<SetMasterSubscribeTimeVm, SetMasterSubscribeTimeFragment, SetMasterSubscribeTimePresenter> {
    private static final String KEY_VIEW_MODEL = "KEY_VIEW_MODEL";
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * 初始化
     */
    public static SetMasterSubscribeTimeFragment newInstance(SetMasterSubscribeTimeVm swipeRefreshLayoutVm){
        SetMasterSubscribeTimeFragment fragment = new SetMasterSubscribeTimeFragment();
        // The view model is kept as a field rather than in the arguments bundle; createPresenter
        // builds the presenter from it.
        fragment.setViewModel(swipeRefreshLayoutVm);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * createPresenter reads mViewModel, so the model must be set before the presenter is created.
     */
    public void setViewModel(SetMasterSubscribeTimeVm vm){
        mViewModel = vm;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.slp_double_teacher_fragment_set_master_subscribe;
    }

    @Override
    protected void afterCreate(View rootView, Bundle savedInstanceState) {
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // A swipe does not reload here; the host activity's refreshData does the work, and
        // loadOver later ends the spinner.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FragmentActivity activity = getActivity();
                if(activity instanceof SetMasterSubscribeTimeActivity){
                    SetMasterSubscribeTimeActivity activity1 = (SetMasterSubscribeTimeActivity) activity;
                    activity1.refreshData();
                }
            }
        });

        // The first load starts once the view and the refresh listener are ready.
        mPresenter.firstInitData();
    }

    /**
     * The null check covers calls made before afterCreate has found the layout.
     */
    public void loadOver(){
        if(mSwipeLayout != null){
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected SetMasterSubscribeTimePresenter createPresenter() {
        return new SetMasterSubscribeTimePresenter(mViewModel);
    }

    /**
     * 订阅或者取消订阅
     * @param curPageData   当前页面的数据
     * @param curTimeData   当前时间段的数据
     */
    public void setOrCancelSubscribe(final MasterSubscribeRangeBean1 curPageData, MasterSubscribeRangeBean1.Range curTimeData){
        // Null or disabled slots are ignored. On an enabled slot, isSet true means cancel
        // (isSubscribe false) and isSet false means subscribe.
        if(curTimeData != null && curTimeData.isEnable()){
            final boolean isSubscribe = !curTimeData.isSet();
            FragmentActivity activity = getActivity();
            if(activity instanceof SetMasterSubscribeTimeActivity ){
                final SetMasterSubscribeTimeActivity activity1 = (SetMasterSubscribeTimeActivity) activity;
                // The loading view is dismissed on both success and failure below.
                showLoading("");
                //获取当前用户的订阅师生时间限制的规则
                SlpTeacherNetBiz.getSubscribeTimeLimit(new IBizCallback<MasterSubscribeTimeLimitBean, SetMasterSubscribeTimeFragment>(mPresenter.getViewRef()) {
                    @Override
                    public void onSuccess(final MasterSubscribeTimeLimitBean masterSubscribeTimeLimitBean) {
                        dismissLoading();
                        // A null body shows a "get data failed" toast and nothing is toggled.
                        if(masterSubscribeTimeLimitBean != null){
                            //回调activity进行操作
                            activity1.setOrCancelSubscribe(isSubscribe, curPageData, curTimeData, masterSubscribeTimeLimitBean.getEffective_time());
                        }else{
                            ToastManager.getInstance().showToast(getActivity(), R.string.sdk_common_get_data_failed);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, String response) {
                        // The base class handles the failure first, then the loading view is
                        // closed.
                        super.onFailure(errCode, errMsg, response);
                        dismissLoading();
                    }
                });
            }
        }
    }

    /**
     * A negative page number returns at once. For example, page 0 with isPre true becomes -1 and
     * returns; with isPre false it becomes 1 and setCurrentItem(1) is called. No upper bound is
     * checked here.
     */
    public void setCurrentPage(boolean isPre, int curPageNum) {
        if(curPageNum < 0)return;
        curPageNum = isPre ? (curPageNum - 1) : (curPageNum + 1);
        if(curPageNum < 0)return;
        FragmentActivity activity = getActivity();
        if(activity instanceof SetMasterSubscribeTimeActivity){
            SetMasterSubscribeTimeActivity activity1 = (SetMasterSubscribeTimeActivity) activity;
            activity1.setCurrentItem(curPageNum);
        }
    }
}
