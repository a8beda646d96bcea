/*
 * Shows the teacher's performance figures after a region whitelist check. loadData sets LOADING
 * and fetches the "master_white_district_list" system config. disposeVerifyResult parses it with
 * Gson and, when it is enabled, checks the cached teacher's province and city against it. A
 * teacher outside the list gets FINISHED plus the unsupported view. Otherwise the performance
 * request runs and its response is bound as a TeacherPerformanceModel. Failures set ERROR, and the
 * empty-state and error-state clicks retry.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.biz.SlpTeacherNetBiz;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentTeacherPerformanceBinding;
import com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel;
import com.nd.android.slp.doubleteacher.network.response.DoubleTeacherPerformanceResponse;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.TeacherInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.network.IBizCallback;

import java.util.Map;
import com.nd.slp.exam.teacher.entity.SystemConfigInfo;

public class TeacherPerformanceFragment extends BaseBindingFragment {

    private static final String TAG = TeacherPerformanceFragment.class.getSimpleName();

    private SlpDoubleTeacherFragmentTeacherPerformanceBinding mBinding;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    public static TeacherPerformanceFragment newInstance(){
        return new TeacherPerformanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created once and kept across view recreation, so setup runs only the
        // first time, while loadData runs on every onCreateView.
        if(mBinding == null){
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_double_teacher_fragment_teacher_performance, container, false);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);
            mBinding.mySwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            // A swipe reruns the whole chain, whitelist check included.
            mBinding.mySwipeRefreshLayout.setOnRefreshListener(() -> loadData());
        }

        loadData();

        return mBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // 加载老师数据之前，去后台查询用户配置信息
        SlpTeacherNetBiz.getSystemConfig("master_white_district_list", new IBizCallback<SystemConfigInfo, IToastView>() {
            @Override
            public void onSuccess(SystemConfigInfo data) {
                // 对返回的数据进行处理，判断该用户是否拥有使用资格
                disposeVerifyResult(data);
            }

            @Override
            public void onFailure(int errCode, String errMsg, String errDetail) {
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }
        });

    }

    /**
     * 对返回的数据进行处理，判断该用户是否拥有使用资格
     * @param data
     */
    private void disposeVerifyResult(SystemConfigInfo data) {
        // 对返回的数据进行处理，判断该用户是否拥有使用资格
        if (data != null) {
            Gson gson = new Gson();
            // Gson turns nested JSON objects into LinkedTreeMap and true/false into Boolean, which
            // is what the casts below expect.
            Map map = gson.fromJson(data.getValue(), Map.class);
            // 获取map中的各个值
            if (map.containsKey("enable") && map.containsKey("whiteDistrictList")) {
                boolean enable = (boolean)map.get("enable");
                // 如果enable为true，对用户的信息进行判断
                if (enable) {
                    LinkedTreeMap whiteList = (LinkedTreeMap)map.get("whiteDistrictList");
                    // 获取用户的信息
                    UserInfo userInfo = UserInfoCacheBiz.instance().getUserInfo();
                    // Without cached teacher info, the user cannot be matched and is treated as
                    // unsupported.
                    if (userInfo == null || userInfo.getTeacher_info() == null) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        mBinding.nosupportView.setVisibility(View.VISIBLE);
                        return;
                    }

                    TeacherInfo info =  userInfo.getTeacher_info();
                    boolean isTrue = true;
                    // Province listed and city listed under it: the user passes. Province listed
                    // but city absent, province absent, or a null list: the unsupported view is
                    // shown.
                    if (whiteList != null && whiteList.containsKey(info.getProvince())) {
                        // 在白名单中
                        LinkedTreeMap cityMap = (LinkedTreeMap)whiteList.get(info.getProvince());
                        if (!cityMap.containsKey(info.getCity())) {
                            isTrue = false;
                        }
                    }else {
                        isTrue = false;
                    }
                    // 如果不在白名单，显示不支持的界面
                    if (!isTrue) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        mBinding.nosupportView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }


        // Reached only when the check passed or was skipped.
        SlpTeacherNetBiz.getDoubleTeacherPerformance(new IBizCallback<DoubleTeacherPerformanceResponse, IToastView>() {
           @Override
           public void onSuccess(DoubleTeacherPerformanceResponse response) {
               // A response arriving after the fragment left its activity is dropped.
               if (!isAdded()) {
                   return;
               }
               setViewModel(response);
               mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
           }

           @Override
           public void onFailure(int errCode, String errMsg, String errDetail) {
               // Any failure puts the page into the error state, from which onClickErrorState
               // retries.
               mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
           }
       });
    }

    private void setViewModel(DoubleTeacherPerformanceResponse response) {
        // getResources requires the fragment to be attached, which onSuccess checks first.
        TeacherPerformanceModel model = new TeacherPerformanceModel(response, getResources());
       mBinding.setModel(model);
    }

    /**
     * Both the empty-state and the error-state clicks restart from the whitelist check.
     */
    @Override
    public void onClickEmptyState(View view) {
        loadData();
    }

    @Override
    public void onClickErrorState(View view) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
